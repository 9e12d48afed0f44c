/*
 * Gson turns the JSON plans array into PurchasePackage objects; getPlans returns null when the key
 * is absent.
 */
package model;

import com.google.gson.annotations.SerializedName;
import data.PurchasePackage;
import java.util.List;

/**
 * The plans on sale.
 */
public class PlansResponse {
    @SerializedName("plans")
    private List<PurchasePackage> plans;

    public List<PurchasePackage> getPlans() {
        return plans;
    }
}
