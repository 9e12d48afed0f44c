/*
 * Gathers access decisions behind static methods: the remote config's mandatory-login flag, a
 * login flag in plain prefs, a subscription check from UserStore, a purchase count from
 * PurchaseStore, and tokens in encrypted prefs. Most public methods are aliases that delegate to
 * check, isLoggedIn, isSubscribed, hasPurchased, handleAccessDenied or getAccessToken, so changing
 * a base method changes all its aliases. clearSession resets the login flag, purchase store and
 * tokens these methods read.
 */
package utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import com.bradefen.store.PurchasePlanActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.config.RemoteConfig;
import data.PurchaseStore;
import data.SessionManager;
import mb.Subscription;
import responses.Toaster;
import viewmodels.CatalogViewModel;
import za.UserStore;

/**
 * Who may do what: the "login required" setting, login, subscription, purchase, and the stored session.
 */
public class AccessChecker {

    /** The remote config's mandatory_login; false while no config is loaded. */
    public static boolean check(CatalogViewModel viewModel) {
        // Each link of the chain is null-checked, and Boolean.TRUE.equals gives false for a null
        // flag instead of throwing.
        RemoteConfig config = viewModel.getConfig();
        return config != null && config.getAppConfig() != null && Boolean.TRUE.equals(config.getAppConfig().getMandatoryLogin());
    }

    public static boolean getAccess(CatalogViewModel viewModel) { return check(viewModel); }
    public static boolean getUserType(CatalogViewModel viewModel) { return check(viewModel); }
    public static boolean hasAccess(CatalogViewModel viewModel) { return check(viewModel); }
    public static boolean isLoginRequired(CatalogViewModel viewModel) { return check(viewModel); }

    /** The flag LoginActivity and SignUpActivity set in the "login_status" file. */
    public static boolean isLoggedIn(Context context) {
        // The file and the key share the name login_status; a device that never signed in gets the
        // default false.
        return context.getSharedPreferences("login_status", Context.MODE_PRIVATE).getBoolean("login_status", false);
    }

    public static boolean isUserAccountActivated(Context context) { return isLoggedIn(context); }

    /** The stored subscription is "active" and its expiry day (dd-MM-yyyy) has not passed. */
    public static boolean isSubscribed(Context context) {
        Subscription subscription = new UserStore(context).getSubscription();
        // A missing subscription, any status other than exactly "active", or a missing expiry
        // denies access before any parsing.
        if (subscription == null || !"active".equals(subscription.getStatus()) || subscription.getExpireDate() == null) return false;
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        // Strict parsing rejects impossible days such as 31-02 of any year instead of rolling them
        // into March, so they reach the ParseException branch.
        format.setLenient(false);
        try {
            Date expiry = format.parse(subscription.getExpireDate());
            // The expiry parses to 00:00 of that day in the device time zone; adding one day keeps
            // access through the whole expiry day, e.g. expiry day D grants access until 00:00 of
            // D+1.
            return System.currentTimeMillis() < expiry.getTime() + TimeUnit.DAYS.toMillis(1);
        } catch (ParseException e) {
            // An unparseable expiry counts as not subscribed instead of failing the caller.
            return false;
        }
    }

    public static boolean hasActiveSubscription(Context context) { return isSubscribed(context); }
    public static boolean hasSubscription(Context context) { return isSubscribed(context); }

    /** A payment is recorded in the purchase store. */
    public static boolean hasPurchased(Context context) { return new PurchaseStore(context).count() > 0; }
    /**
     * These five aliases all reduce to the purchase count, so their answer depends only on
     * PurchaseStore and not on isSubscribed.
     */
    public static boolean isAccessGranted(Context context) { return hasPurchased(context); }
    public static boolean isAccessAllowed(Context context) { return hasPurchased(context); }
    public static boolean hasStreamAccess(Context context) { return hasPurchased(context); }
    public static boolean hasAccess(Context context) { return hasPurchased(context); }
    public static boolean hasValidPurchase(Context context) { return hasPurchased(context); }

    /** Opens the plans screen. */
    public static void handleAccessDenied(Activity activity) { activity.startActivity(new Intent(activity, PurchasePlanActivity.class)); }
    /**
     * Each purchase-prompt alias opens the same plans screen and returns at once; the calling
     * activity is not finished.
     */
    public static void requestPurchase(Activity activity) { handleAccessDenied(activity); }
    public static void requestStreamAccess(Activity activity) { handleAccessDenied(activity); }
    public static void showAccessDenied(Activity activity) { handleAccessDenied(activity); }
    public static void promptPurchase(Activity activity) { handleAccessDenied(activity); }

    public static String getUserId(Context context) {
        // Comes from SessionManager, not from the login flag, so it is null whenever no user is
        // stored, whatever isLoggedIn says.
        Toaster user = new SessionManager(context).getCurrentUser();
        return user == null ? null : user.getUserId();
    }

    /** The access token in the encrypted prefs that RetrofitClient reads; null when none. */
    public static String getAccessToken(Context context) {
        SharedPreferences prefs = secretPrefs(context);
        // A null prefs object from a failed open yields null, just like an absent token.
        return prefs == null ? null : prefs.getString("access_token", null);
    }

    public static String getToken(Context context) { return getAccessToken(context); }

    /** Forgets the signed-in user: login flag, stored user and profile, tokens and purchases. */
    public static void clearSession(Context context) {
        // The login flag is written with apply, which persists asynchronously; a failure to open
        // the encrypted prefs skips only the token removal.
        context.getSharedPreferences("login_status", Context.MODE_PRIVATE).edit().putBoolean("login_status", false).apply();
        new SessionManager(context).clear();
        new PurchaseStore(context).clear();
        SharedPreferences prefs = secretPrefs(context);
        if (prefs != null) prefs.edit().remove("access_token").remove("refresh_token").apply();
    }

    private static SharedPreferences secretPrefs(Context context) {
        try {
            // Opens the encrypted file, creating it if needed, with a master key from the Android
            // keystore; key names use AES256-SIV and values AES256-GCM. Any failure is logged and
            // becomes null, which both callers check.
            return EncryptedSharedPreferences.create("secret_shared_prefs", MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC), context,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
