/*
 * Retrofit endpoint that trades a refresh token, sent in the Refresh-Token header, for a
 * RefreshTokenResponse.
 */
package com.bradefen.store.network.apis;

import com.bradefen.store.network.model.RefreshTokenResponse;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface TokenApiService {
    @POST("getNewAccessToken")
    Call<RefreshTokenResponse> getNewAccessToken(
            @Header("Refresh-Token") String refreshToken
    );
}
