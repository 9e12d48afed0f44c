/*
 * Retrofit interface for the logout call.
 */
package lb;

import mb.LogoutResponse;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Ends the token's session on this device.
 */
public interface LogoutService {
    /**
     * FormUrlEncoded sends api_key, token and device_id as form fields in the POST body, not in
     * the query string.
     */
    @FormUrlEncoded
    @POST("logout")
    Call<LogoutResponse> logout(@Field("api_key") String apiKey, @Field("token") String token,
                                @Field("device_id") String deviceId);
}
