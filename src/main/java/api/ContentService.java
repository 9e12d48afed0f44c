/*
 * Retrofit interface for the content endpoints, each sending api_key as its first parameter. Reads
 * are GETs with query parameters. The two writes are form-encoded POSTs that answer with a list of
 * Comment. Every list call answers with a MoviesResponse, while the home page and details calls
 * have their own response types.
 */
package api;

import com.bradefen.store.models.Comment;
import com.bradefen.store.models.DetailsResponse;
import com.bradefen.store.models.MoviesResponse;

import java.util.List;

import homecontent.HomeContent;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Movies and other content: lists, search, the home page, details, comments and replies.
 */
public interface ContentService {
    /**
     * page is sent as an int query parameter, as in the other paged list calls below.
     */
    @GET("get_movies")
    Call<MoviesResponse> getMovies(@Query("api_key") String apiKey, @Query("page") int page);

    /**
     * The star, genre and country calls share one shape: a string id plus an int page.
     */
    @GET("get_movies_by_star")
    Call<MoviesResponse> getMoviesByStar(@Query("api_key") String apiKey, @Query("id") String id, @Query("page") int page);

    @GET("get_movies_by_genre")
    Call<MoviesResponse> getMoviesByGenre(@Query("api_key") String apiKey, @Query("id") String id, @Query("page") int page);

    @GET("get_movies_by_country")
    Call<MoviesResponse> getMoviesByCountry(@Query("api_key") String apiKey, @Query("id") String id, @Query("page") int page);

    @GET("get_contents")
    Call<MoviesResponse> getContents(@Query("api_key") String apiKey, @Query("id") String id, @Query("page") int page);

    /**
     * No page parameter is sent, so all results come back in a single MoviesResponse.
     */
    @GET("search")
    Call<MoviesResponse> search(@Query("api_key") String apiKey, @Query("query") String query);

    @GET("get_home_content")
    Call<HomeContent> getHomeContent(@Query("api_key") String apiKey);

    /**
     * v_type and id are sent together, in the same pair of parameters the stream call uses.
     */
    @GET("get_details")
    Call<DetailsResponse> getDetails(@Query("api_key") String apiKey, @Query("v_type") String vType, @Query("id") String id);

    /** Answers the video's comments after adding. */
    @FormUrlEncoded
    @POST("add_comment")
    Call<List<Comment>> addComment(@Field("api_key") String apiKey, @Field("video_id") String videoId,
                                   @Field("user_id") String userId, @Field("comment") String comment);

    /**
     * A GET keyed by comment_id that returns the replies as a list of Comment.
     */
    @GET("get_replies")
    Call<List<Comment>> getReplies(@Query("api_key") String apiKey, @Query("comment_id") String commentId);

    /** Answers the comment's replies after adding. */
    @FormUrlEncoded
    @POST("add_reply")
    Call<List<Comment>> addReply(@Field("api_key") String apiKey, @Field("comment_id") String commentId,
                                 @Field("user_id") String userId, @Field("comment") String comment);
}
