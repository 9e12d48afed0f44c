package lb;

import responses.DeviceListResponse;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The devices of the account that holds the given access token.
 */
public interface DeviceService {
    @GET("get_devices")
    Call<DeviceListResponse> getDevices(@Query("api_key") String apiKey, @Query("token") String token);
}
