/*
 * Gson fills five fields from the saved-payment answer. Status, plan name and expiry date have
 * getters; payment_id and plan_id are parsed into private fields with no accessor.
 */
package model;

import com.google.gson.annotations.SerializedName;

/**
 * A payment the server has saved for the user.
 */
public class PaymentResult {
    @SerializedName("status")
    private String status;
    @SerializedName("payment_id")
    private String paymentId;
    @SerializedName("plan_id")
    private String planId;
    @SerializedName("plan_name")
    private String planName;
    @SerializedName("expire_date")
    private String expireDate;

    public String getStatus() {
        return status;
    }

    public String getPlanName() {
        return planName;
    }

    public String getExpireDate() {
        return expireDate;
    }
}
