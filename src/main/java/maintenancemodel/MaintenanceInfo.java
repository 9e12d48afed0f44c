package maintenancemodel;

import com.google.gson.annotations.SerializedName;

/**
 * The maintenance document of the splash.
 */
public class MaintenanceInfo {
    @SerializedName("under_maintenance")
    private boolean underMaintenance;
    @SerializedName("message")
    private String message;

    public boolean isUnderMaintenance() {
        return underMaintenance;
    }

    public String getMessage() {
        return message;
    }
}
