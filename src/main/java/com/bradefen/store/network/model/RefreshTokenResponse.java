/*
 * Gson model for the token refresh reply; it maps the JSON "access_token" field to accessToken.
 */
package com.bradefen.store.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RefreshTokenResponse {

    @Expose
    @SerializedName("access_token")
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
