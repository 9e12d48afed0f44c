// Stands in for the Cast SDK's internal base of Cast API calls, an ApiMethodImpl on Cast.API.
package cast.remote;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BaseImplementation;

abstract class ApiResultTask extends BaseImplementation.ApiMethodImpl<Result, Api.AnyClient> {

  ApiResultTask(GoogleApiClient client) {
    super(Cast.API, client);
  }
}
