package lb;

import mb.LoginCodeResponse;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * A code for signing in on a TV.
 */
public interface LoginCodeService {
    @GET("get_login_code")
    Call<LoginCodeResponse> getLoginCode(@Query("api_key") String apiKey, @Query("token") String token,
                                         @Query("email") String email);
}
