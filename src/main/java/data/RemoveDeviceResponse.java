/*
 * Gson model of the server's reply to removing a device: a status string and a message, each null
 * if absent.
 */
package data;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to a device removal.
 */
public class RemoveDeviceResponse {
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
