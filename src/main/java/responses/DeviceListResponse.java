/*
 * Gson reads the status and the devices array into SubscriberDevice objects; getDevices returns
 * the parsed list field directly, null if the answer has no devices key.
 */
package responses;

import com.bradefen.store.models.SubscriberDevice;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The devices signed in to an account.
 */
public class DeviceListResponse {
    @SerializedName("status")
    private String status;
    @SerializedName("devices")
    private List<SubscriberDevice> devices;

    public String getStatus() {
        return status;
    }

    public List<SubscriberDevice> getDevices() {
        return devices;
    }
}
