package api;

import model.AppStatusResponse;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The app's status, read by the splash before the main screen.
 */
public interface AppStatusApi {
    @GET("get_app_status")
    Call<AppStatusResponse> getAppStatus(@Query("api_key") String apiKey);
}
