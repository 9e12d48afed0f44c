/*
 * Retrofit interface with one GET that returns the genres as a list of GenreItem.
 */
package api;

import java.util.List;

import responses.GenreItem;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * All genres.
 */
public interface GenreService {
    @GET("with_key")
    Call<List<GenreItem>> withKey(@Query("api_key") String apiKey);
}
