package util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;

/**
 * Finds an installed traffic-capture app, with which the app refuses to run.
 */
public class RestrictionChecker {
    /** Packet-capture, HTTP-sniffer and VPN-capture apps. */
    static final String[] RESTRICTED_PACKAGES = {
            "app.greyshirts.sslcapture",
            "com.guoshi.httpcanary",
            "com.guoshi.httpcanary.premium",
            "com.emanuelef.remote_capture",
            "jp.co.taosoftware.android.packetcapture",
            "com.minhui.networkcapture"
    };
    private final Context context;

    public RestrictionChecker(Context context) {
        this.context = context;
    }

    /** The first listed app that is installed, or null. */
    public ApplicationInfo findRestrictedApp() {
        PackageManager packageManager = context.getPackageManager();
        for (String packageName : RESTRICTED_PACKAGES) {
            try {
                return packageManager.getApplicationInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return null;
    }

    /** A dialog that cannot be dismissed except by closing the screen. */
    public void showRestrictionDialog(Activity activity, String title, String message) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Exit", (dialog, which) -> activity.finish())
                .show();
    }
}
