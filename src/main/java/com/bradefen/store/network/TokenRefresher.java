/*
 * Exchanges the stored refresh token for a new access token and writes it into the same
 * preferences that AuthInterceptor reads. Returns true only when a new token was stored.
 */
package com.bradefen.store.network;

import android.content.SharedPreferences;

import com.bradefen.store.network.apis.TokenApiService;
import com.bradefen.store.network.model.RefreshTokenResponse;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TokenRefresher {

    private final SharedPreferences prefs;
    private final String baseUrl;

    public TokenRefresher(SharedPreferences prefs, String baseUrl) {
        this.prefs = prefs;
        this.baseUrl = baseUrl;
    }

    public boolean refreshAccessToken() {
        String refreshToken = prefs.getString("refresh_token", "");
        // A missing refresh token reads as the default "", and in that case no request is made.
        if (refreshToken.isEmpty()) {
            return false;
        }

        // Built without the shared OkHttp client, so the refresh call skips both interceptors and
        // cannot trigger AuthInterceptor's 401 handling again.
        Retrofit tokenRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        TokenApiService tokenService = tokenRetrofit.create(TokenApiService.class);
        Call<RefreshTokenResponse> call = tokenService.getNewAccessToken(refreshToken);

        try {
            // execute() blocks, so the refresh runs on the thread already inside AuthInterceptor.
            // A thrown exception, a non-2xx reply or an empty body all end in false.
            Response<RefreshTokenResponse> response = call.execute();
            if (response.isSuccessful() && response.body() != null) {
                String newToken = response.body().getAccessToken();
                prefs.edit().putString("access_token", newToken).apply();
                return true;
            }
        } catch (Exception ignored) {}
        return false;
    }
}
