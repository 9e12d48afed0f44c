/*
 * Retrofit interface with one form-encoded POST that sends the requester's name and email with the
 * movie name and a free-text message.
 */
package api;

import http.MovieRequestResponse;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * A user's request for a movie the store lacks.
 */
public interface MovieRequestService {
    @FormUrlEncoded
    @POST("request_movie")
    Call<MovieRequestResponse> requestMovie(@Field("api_key") String apiKey, @Field("name") String name,
                                            @Field("email") String email, @Field("movie_name") String movieName,
                                            @Field("message") String message);
}
