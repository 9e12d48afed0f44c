package api;

import app.config.RemoteConfig;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The remote configuration (app, ads, version and payment settings).
 */
public interface ConfigApi {
    @GET("get_config")
    Call<RemoteConfig> getConfig(@Query("api_key") String apiKey);
}
