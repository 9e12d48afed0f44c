/*
 * Wraps the single native_ad string that Gson reads from the ads_config_new object of the remote
 * configuration.
 */
package app.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NativeAdConfig {

    @Expose
    @SerializedName("native_ad")
    private String nativeAd;

    public String getNativeAd() {
        return nativeAd;
    }
}
