package model;

import com.google.gson.annotations.SerializedName;

/**
 * The app's status and whether an ad image is shown before the main screen.
 */
public class AppStatusResponse {
    @SerializedName("status")
    private String status;
    @SerializedName("ads_info")
    private AdsInfo adsInfo;

    public String getStatus() {
        return status;
    }

    public AdsInfo getAdsInfo() {
        return adsInfo;
    }

    /** The ad shown by AdsSplashActivity: on or off, and its image URL. */
    public static class AdsInfo {
        @SerializedName("enabled")
        private boolean enabled;
        @SerializedName("link")
        private String link;

        public boolean isEnabled() {
            return enabled;
        }

        public String getLink() {
            return link;
        }
    }
}
