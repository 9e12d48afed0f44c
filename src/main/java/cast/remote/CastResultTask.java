package cast.remote;

import cast.result.ApiResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

public class CastResultTask extends ApiResultTask {

    public CastResultTask(GoogleApiClient client) {
            super(client);
    }

    protected void doExecute(com.google.android.gms.common.api.a_2.b_2 client) {
        throw new AbstractMethodError();
    }

    @Override
    public ApiResult createFailedResult(Status status) {
        return status;
    }

    public void onPostExecute(CastManager castManager) {
        throw null;
    }
}
