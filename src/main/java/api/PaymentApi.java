/*
 * Retrofit interface with one form-encoded POST whose answer is read as a raw ResponseBody, not a
 * model.
 */
package api;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Records a payment for a plan.
 */
public interface PaymentApi {
    /**
     * plan_price is sent as a string, and method is sent as given.
     */
    @FormUrlEncoded
    @POST("create_payment")
    Call<ResponseBody> createPayment(@Field("api_key") String apiKey, @Field("plan_id") String planId,
                                     @Field("access_token") String accessToken, @Field("plan_price") String planPrice,
                                     @Field("payment_id") String paymentId, @Field("method") String method);
}
