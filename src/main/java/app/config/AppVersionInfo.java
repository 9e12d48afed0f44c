package app.config;

import na.a_2;
import na.c_2;

public class AppVersionInfo {

    @a_2
    @c_2("apk_url")
    private String apkUrl;
    /**
     * Primitive boolean, so an unset value reads as false rather than null.
     */
    @a_2
    @c_2("is_skipable")
    private boolean isSkipable;
    /**
     * Kept as a string; parse it before comparing versions numerically.
     */
    @a_2
    @c_2("version_code")
    private String versionCode;
    @a_2
    @c_2("version_name")
    private String versionName;
    @a_2
    @c_2("whats_new")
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
