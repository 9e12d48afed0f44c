/*
 * Adds the stored access and refresh tokens to each request. If the server answers 401, it asks a
 * TokenRefresher for a new access token and sends the request once more. Both classes share one
 * SharedPreferences, so the retry reads the "access_token" value the refresher has just written.
 */
package com.bradefen.store.network;

import android.content.SharedPreferences;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthInterceptor implements Interceptor {

    private final SharedPreferences prefs;
    private final TokenRefresher tokenRefresher;

    public AuthInterceptor(SharedPreferences prefs, TokenRefresher tokenRefresher) {
        this.prefs = prefs;
        this.tokenRefresher = tokenRefresher;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The lock is held for the whole exchange, network calls included, so requests through
        // this instance pass one at a time and a refresh never overlaps another request's token
        // read.
        synchronized (this) {
            String refreshToken = prefs.getString("refresh_token", "");
            String accessToken = prefs.getString("access_token", "");

            Request original = chain.request();
            Request request = original.newBuilder()
                    .header("Authorization", "Bearer " + accessToken)
                    .addHeader("Refresh-Token", refreshToken)
                    .build();

            Response response = chain.proceed(request);

            // On 401, refresh the access token once and retry the original request
            if (response.code() == 401 && tokenRefresher.refreshAccessToken()) {
                accessToken = prefs.getString("access_token", "");

                // The retry is rebuilt from the original request, so it carries only the new
                // Authorization header and no Refresh-Token header.
                request = original.newBuilder()
                        .header("Authorization", "Bearer " + accessToken)
                        .build();

                // The 401 response is closed before the second proceed so its body is released.
                response.close();
                return chain.proceed(request);
            }

            return response;
        }
    }
}
