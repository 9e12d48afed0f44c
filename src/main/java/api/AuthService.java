/*
 * Retrofit interface with one form-encoded POST that registers an account and answers with an
 * AuthResponse.
 */
package api;

import model.AuthResponse;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Sign-up.
 */
public interface AuthService {
    /**
     * device_index is sent as an int, and the androidId argument goes in the device_id field.
     */
    @FormUrlEncoded
    @POST("register")
    Call<AuthResponse> register(@Field("api_key") String apiKey, @Field("email") String email,
                                @Field("password") String password, @Field("name") String name,
                                @Field("device_index") int deviceIndex, @Field("device_name") String deviceName,
                                @Field("device_id") String androidId, @Field("app_version") String appVersion);
}
