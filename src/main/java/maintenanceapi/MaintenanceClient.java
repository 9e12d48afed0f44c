/*
 * Builds a Retrofit client with a Gson converter that is separate from the app's other API
 * clients.
 */
package maintenanceapi;

import maintenancemodel.MaintenanceInfo;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Reads the maintenance document from its own host.
 */
public class MaintenanceClient {

    public interface MaintenanceApi {
        @GET
        Call<MaintenanceInfo> getMaintenance(@Url String url);
    }

    public static MaintenanceApi getApi(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(MaintenanceApi.class);
    }
}
