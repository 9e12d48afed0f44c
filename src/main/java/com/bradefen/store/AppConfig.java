/*
 * Loads the api_config native library when the class initializes, then fills the four string
 * constants from its native getters; the three boolean flags are plain mutable statics that any
 * code can change.
 */
package com.bradefen.store;

public class AppConfig {
    static{
        System.loadLibrary("api_config");
    }

    public static final String apiServerUrl = getApiServerUrl();
    public static final String apiKey = getApiKey();
    public static final String purchaseCode = getPurchaseCode();
    public static final String youTubeApiKey = getYouTubeApiKey();
    public static boolean downloadsEnabled = true;
    public static boolean debugMode = false;
    public static boolean analyticsEnabled = true;

    public native static String getApiServerUrl();
    public native static String getApiKey();
    public native static String getPurchaseCode();
    public native static String getYouTubeApiKey();

}
