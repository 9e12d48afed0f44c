/*
 * Retrofit interface with one GET that returns the plans as a PlansResponse.
 */
package api;

import model.PlansResponse;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The subscription plans on sale.
 */
public interface PlanApi {
    @GET("get_plans")
    Call<PlansResponse> getPlans(@Query("api_key") String apiKey);
}
