/*
 * Gson assembles a profile answer from four keys: status, the nested profile and subscription
 * objects, and the devices array. UserData extends this class without adding members.
 */
package responses;

import com.bradefen.store.models.SubscriberDevice;
import com.google.gson.annotations.SerializedName;
import java.util.List;
import mb.Subscription;
import mb.UserProfile;

/**
 * A user's profile with the subscription (null when none) and the signed-in devices.
 */
public class ProfileResponse {
    @SerializedName("status")
    private String status;
    @SerializedName("profile")
    private UserProfile profile;
    /**
     * Null here means no subscription; AccessChecker.isSubscribed returns false for a null
     * Subscription.
     */
    @SerializedName("subscription")
    private Subscription subscription;
    @SerializedName("devices")
    private List<SubscriberDevice> devices;

    public String getStatus() {
        return status;
    }

    public UserProfile getProfile() {
        return profile;
    }

    public Subscription getSubscription() {
        return subscription;
    }

    public List<SubscriberDevice> getDevices() {
        return devices;
    }
}
