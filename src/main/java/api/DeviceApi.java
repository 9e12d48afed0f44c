/*
 * Retrofit interface that lists an account's devices by user id and removes one with a
 * form-encoded POST.
 */
package api;

import data.RemoveDeviceResponse;
import responses.DeviceListResponse;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The devices signed in to an account, and their removal.
 */
public interface DeviceApi {
    @GET("get_devices")
    Call<DeviceListResponse> getDevices(@Query("api_key") String apiKey, @Query("user_id") String userId);

    /**
     * subscriber_id and id are both sent as strings after the api key.
     */
    @FormUrlEncoded
    @POST("remove_device")
    Call<RemoveDeviceResponse> removeDevice(@Field("api_key") String apiKey, @Field("subscriber_id") String subscriberId,
                                            @Field("id") String id);
}
