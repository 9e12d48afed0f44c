package api;

import responses.StreamResponse;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The streams of a channel or title.
 */
public interface LiveTvApi {
    @GET("get_streams")
    Call<StreamResponse> getStreams(@Query("api_key") String apiKey, @Query("v_type") String vType, @Query("id") String id);
}
