/*
 * Retrofit interface for three form-encoded POSTs, each sending api_key first and each answering
 * with a Toaster body.
 */
package api;

import responses.Toaster;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Tokens, login and password reset.
 */
public interface AuthApi {
    /** Answers HTTP 201 with access_token and refresh_token. */
    @FormUrlEncoded
    @POST("request_token")
    Call<Toaster> requestToken(@Field("api_key") String apiKey, @Field("account_id") String accountId,
                               @Field("account_key") String accountKey);

    /**
     * Besides the email and password, sends the device name, device id and app version with the
     * login.
     */
    @FormUrlEncoded
    @POST("login")
    Call<Toaster> login(@Field("api_key") String apiKey, @Field("email") String email,
                        @Field("password") String password, @Field("device_name") String deviceName,
                        @Field("device_id") String deviceId, @Field("app_version") String appVersion);

    @FormUrlEncoded
    @POST("reset_password")
    Call<Toaster> resetPassword(@Field("api_key") String apiKey, @Field("email") String email);
}
