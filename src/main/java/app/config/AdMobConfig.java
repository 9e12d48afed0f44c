package app.config;

import na.a_2;
import na.c_2;

/**
 * Read-only holder: fields are private with no setters, so each getter returns null until
 * something outside this class fills the field.
 */
public class AdMobConfig {

    @a_2
    @c_2("admob_app_id")
    private String admobAppId;
    @a_2
    @c_2("admob_banner_ads_id")
    private String admobBannerAdsId;
    @a_2
    @c_2("admob_interstitial_ads_id")
    private String admobInterstitialAdsId;
    @a_2
    @c_2("admob_native_ads_id")
    private String admobNativeAdsId;
    /**
     * The network choice stays a raw string; callers compare it themselves.
     */
    @a_2
    @c_2("mobile_ads_network")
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
