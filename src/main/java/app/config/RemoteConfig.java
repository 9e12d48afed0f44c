/*
 * Top-level remote configuration that Gson builds from one JSON object, with a FeatureConfig,
 * AdMobConfig, NativeAdConfig, AppVersionInfo and PaymentConfig nested under their keys. Unlike
 * the nested classes, it has setters, so a caller can replace any section after parsing. It also
 * carries a configVersion number that callers set. A section missing from the JSON stays null
 * until a setter replaces it.
 */
package app.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RemoteConfig {

    @Expose
    @SerializedName("app_config")
    private FeatureConfig appConfig;
    @Expose
    @SerializedName("ads_config")
    private AdMobConfig adsConfig;
    /**
     * A separate object from ads_config that maps to a different type holding only the native ad
     * string.
     */
    @Expose
    @SerializedName("ads_config_new")
    private NativeAdConfig adsConfigNew;
    @Expose
    @SerializedName("apk_version_info")
    private AppVersionInfo apkVersionInfo;
    @Expose
    @SerializedName("payment_config")
    private PaymentConfig paymentConfig;
    /**
     * Only field without the Expose/SerializedName pair; it starts at 0 and changes only through
     * setConfigVersion.
     */
    private int configVersion;

    public AdMobConfig getAdsConfig() {
        return adsConfig;
    }

    public NativeAdConfig getAdsConfigNew() {
        return adsConfigNew;
    }

    public AppVersionInfo getApkVersionInfo() {
        return apkVersionInfo;
    }

    public FeatureConfig getAppConfig() {
        return appConfig;
    }

    public PaymentConfig getPaymentConfig() {
        return paymentConfig;
    }

    public void setAdsConfig(AdMobConfig adsConfig) {
        this.adsConfig = adsConfig;
    }

    public void setAdsConfigNew(NativeAdConfig adsConfigNew) {
        this.adsConfigNew = adsConfigNew;
    }

    public void setApkVersionInfo(AppVersionInfo apkVersionInfo) {
        this.apkVersionInfo = apkVersionInfo;
    }

    public void setAppConfig(FeatureConfig appConfig) {
        this.appConfig = appConfig;
    }

    public int getConfigVersion() {
        return configVersion;
    }

    public void setConfigVersion(int configVersion) {
        this.configVersion = configVersion;
    }

    public void setPaymentConfig(PaymentConfig paymentConfig) {
        this.paymentConfig = paymentConfig;
    }
}
