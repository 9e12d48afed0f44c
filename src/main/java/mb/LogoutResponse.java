/*
 * Gson maps the server's logout answer onto a status and a message, both read-only through their
 * getters.
 */
package mb;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to a logout.
 */
public class LogoutResponse {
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
