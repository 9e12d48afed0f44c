/*
 * Gson fills seven fields from the sign-up answer's JSON keys. Each is read through an accessor
 * named like the field without a get prefix, and no setter exists, so an instance stays as parsed.
 */
package model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to a sign-up.
 */
public class AuthResponse {
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("name")
    private String name;
    @SerializedName("id")
    private String id;
    @SerializedName("key")
    private String key;
    /**
     * Both tokens stay null when the answer lacks their keys, since Gson leaves missing fields at
     * their default.
     */
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("refresh_token")
    private String refreshToken;

    public String status() {
        return status;
    }

    public String message() {
        return message;
    }

    public String name() {
        return name;
    }

    public String id() {
        return id;
    }

    public String key() {
        return key;
    }

    public String accessToken() {
        return accessToken;
    }

    public String refreshToken() {
        return refreshToken;
    }
}
