package mb;

import com.google.gson.annotations.SerializedName;

/**
 * The subscription of a user: status "active", expiry as dd-MM-yyyy, plan name.
 */
public class Subscription {
    @SerializedName("status")
    private String status;
    @SerializedName("expire_date")
    private String expireDate;
    @SerializedName("plan_name")
    private String planName;

    public String getStatus() {
        return status;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getPlanName() {
        return planName;
    }
}
