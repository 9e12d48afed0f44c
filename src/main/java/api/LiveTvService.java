package api;

import java.util.List;

import data.ChannelItem;
import entities.TvChannel;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Live-TV channels: by category, or one paged list when a page is given.
 */
public interface LiveTvService {
    @GET("get_channels")
    Call<List<ChannelItem>> getChannels(@Query("api_key") String apiKey);

    @GET("get_channels")
    Call<List<TvChannel>> getChannels(@Query("api_key") String apiKey, @Query("page") int page);
}
