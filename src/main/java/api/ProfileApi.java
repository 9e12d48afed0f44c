package api;

import responses.ProfileResponse;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * A user's profile, subscription and devices, read after login.
 */
public interface ProfileApi {
    @GET("get_profile")
    Call<ProfileResponse> getProfile(@Query("api_key") String apiKey, @Query("user_id") String userId);
}
