/*
 * Gson model of the maintenance status. If under_maintenance is missing, the flag stays false, and
 * title and message stay null.
 */
package maintenancemodel;

import com.google.gson.annotations.SerializedName;

/**
 * The maintenance document of the splash.
 */
public class MaintenanceInfo {
    @SerializedName("under_maintenance")
    private boolean underMaintenance;
    @SerializedName("title")
    private String title;
    @SerializedName("message")
    private String message;

    public boolean isUnderMaintenance() {
        return underMaintenance;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
