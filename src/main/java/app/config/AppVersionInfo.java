/*
 * Carries app update details read by Gson from JSON: where to fetch the package, its version code
 * and name, release notes, and whether the update may be skipped. Fields are set only by
 * deserialization and read through getters.
 */
package app.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppVersionInfo {

    @Expose
    @SerializedName("apk_url")
    private String apkUrl;
    /**
     * A primitive, so a missing is_skipable key leaves it false rather than null.
     */
    @Expose
    @SerializedName("is_skipable")
    private boolean isSkipable;
    @Expose
    @SerializedName("version_code")
    private String versionCode;
    @Expose
    @SerializedName("version_name")
    private String versionName;
    @Expose
    @SerializedName("whats_new")
    private String whatsNew;


    public String getApkUrl() {
        return apkUrl;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getWhatsNew() {
        return whatsNew;
    }

    public boolean isSkipable() {
        return isSkipable;
    }
}
