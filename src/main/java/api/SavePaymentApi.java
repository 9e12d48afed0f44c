/*
 * Retrofit interface with one form-encoded POST that sends the api key and access token and
 * answers with a PaymentResult.
 */
package api;

import model.PaymentResult;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Confirms the user's recorded payment.
 */
public interface SavePaymentApi {
    @FormUrlEncoded
    @POST("save_payment")
    Call<PaymentResult> savePayment(@Field("api_key") String apiKey, @Field("access_token") String accessToken);
}
