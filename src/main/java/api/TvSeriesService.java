/*
 * Retrofit interface with two paged GETs: series come back wrapped in a SeriesResponse, and
 * episodes as a bare list of ContentItemDto.
 */
package api;

import com.bradefen.store.models.SeriesResponse;

import java.util.List;

import dto.ContentItemDto;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * TV series and their latest episodes.
 */
public interface TvSeriesService {
    @GET("get_tv_series")
    Call<SeriesResponse> getTvSeries(@Query("api_key") String apiKey, @Query("page") int page);

    @GET("get_episodes")
    Call<List<ContentItemDto>> getEpisodes(@Query("api_key") String apiKey, @Query("page") int page);
}
