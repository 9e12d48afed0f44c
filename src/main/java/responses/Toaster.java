/*
 * Gson fills one object from the login or session answer: status and message, user id, session
 * token, email, the access and refresh tokens, and the account id and key. Each field has one
 * plain getter and no setter, so an instance stays as parsed. AccessChecker.getUserId reads the
 * user id of the current user SessionManager holds.
 */
package responses;

import com.google.gson.annotations.SerializedName;

/**
 * The login / session answer: status "success", "error" or "limit" with the user id, tokens,
 * and the account id and key of the token request.
 */
public class Toaster {
    /**
     * Kept as raw text; callers compare it themselves, so an unexpected value passes through
     * unchanged.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("session_token")
    private String sessionToken;
    @SerializedName("email")
    private String email;
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("refresh_token")
    private String refreshToken;
    @SerializedName("account_id")
    private String accountId;
    @SerializedName("account_key")
    private String accountKey;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getUserId() {
        return userId;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public String getEmail() {
        return email;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAccountKey() {
        return accountKey;
    }
}
