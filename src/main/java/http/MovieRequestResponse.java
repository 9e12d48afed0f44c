/*
 * Gson model of the server's reply to a movie request: a status string and a message, each null
 * when absent.
 */
package http;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to a movie request.
 */
public class MovieRequestResponse {
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
