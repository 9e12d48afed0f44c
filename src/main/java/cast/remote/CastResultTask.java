/*
 * API task for cast calls whose failure result is simply the failing Status.
 */
package cast.remote;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public class CastResultTask extends ApiResultTask {

    public CastResultTask(GoogleApiClient client) {
            super(client);
    }

    protected void doExecute(Api.AnyClient client) {
        throw new AbstractMethodError();
    }

    @Override
    public Result createFailedResult(Status status) {
        // The Status is returned as the Result itself, so a caller that gets a failure reads its
        // code straight from the status.
        return status;
    }

    public void onPostExecute(CastManager castManager) {
        throw null;
    }
}
