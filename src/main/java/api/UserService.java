package api;

import model.UserData;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * A user's profile, subscription and devices, read after sign-up.
 */
public interface UserService {
    @GET("get_user")
    Call<UserData> getUser(@Query("api_key") String apiKey, @Query("user_id") String userId);
}
