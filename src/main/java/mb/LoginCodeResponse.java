package mb;

import com.google.gson.annotations.SerializedName;

/**
 * A code for signing in on a TV.
 */
public class LoginCodeResponse {
    @SerializedName("status")
    private String status;
    @SerializedName("code")
    private String code;

    public String getStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }
}
