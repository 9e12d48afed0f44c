/*
 * Holds the ad-network settings that Gson fills from a JSON object. Each snake_case key named in
 * @SerializedName maps onto a private field, and the getters only read those fields. Nothing in
 * the class writes them after deserialization, so a key absent from the JSON leaves its field
 * null.
 */
package app.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdMobConfig {

    @Expose
    @SerializedName("admob_app_id")
    private String admobAppId;
    @Expose
    @SerializedName("admob_banner_ads_id")
    private String admobBannerAdsId;
    @Expose
    @SerializedName("admob_interstitial_ads_id")
    private String admobInterstitialAdsId;
    @Expose
    @SerializedName("admob_native_ads_id")
    private String admobNativeAdsId;
    @Expose
    @SerializedName("mobile_ads_network")
    private String mobileAdsNetwork;

    public String getAdmobAppId() {
        return admobAppId;
    }

    public String getAdmobBannerAdsId() {
        return admobBannerAdsId;
    }

    public String getAdmobInterstitialAdsId() {
        return admobInterstitialAdsId;
    }

    public String getAdmobNativeAdsId() {
        return admobNativeAdsId;
    }

    public String getMobileAdsNetwork() {
        return mobileAdsNetwork;
    }
}
