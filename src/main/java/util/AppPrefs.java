package util;

import config.ConfigStore;

/**
 * Values shared between screens: the payment settings from the remote config, the user's key and
 * session token, the PayPal client id, and the terms page.
 */
public class AppPrefs {
    /** No PayPal account is configured for this build. */
    public static final String PAYPAL_CLIENT_ID = "";
    public static String paymentProvider;
    public static String paymentAccountName;
    public static String paymentAccountNumber;
    public static String paymentInstructions;
    public static String userKey;
    public static String sessionToken;

    /** The terms page on the API server (the stored api_domain without its "api/" part). */
    public String getTermsUrl() {
        String base = ConfigStore.getBaseUrl();
        return base == null ? "about:blank" : base.replaceFirst("api/?$", "") + "web/terms";
    }
}
