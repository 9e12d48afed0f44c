package data;

import com.google.gson.annotations.SerializedName;

/**
 * A subscription plan; the price shown is the price sent as the plan price.
 */
public class PurchasePackage {
    @SerializedName("plan_id")
    private String planId;
    @SerializedName("name")
    private String name;
    @SerializedName("price")
    private String price;

    public String getPlanId() {
        return planId;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getPlanPrice() {
        return price;
    }
}
