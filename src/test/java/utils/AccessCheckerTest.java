/*
 * Checks two access rules under Robolectric. A subscription counts only when the saved profile's
 * status is active and its dd-MM-yyyy expiry date is today or later. A restricted app is reported
 * only when one of its listed packages is installed. Each subscription case saves a new profile
 * through SessionManager before it asks AccessChecker.
 */
package utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import data.SessionManager;
import responses.ProfileResponse;
import util.RestrictionChecker;

@RunWith(RobolectricTestRunner.class)
public class AccessCheckerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private boolean subscribedWith(String status, String expireDate) {
        // Builds the smallest profile JSON that carries a subscription, so Gson fills in only its
        // status and expire_date.
        String json = "{\"subscription\":{\"status\":\"" + status + "\",\"expire_date\":\"" + expireDate + "\"}}";
        new SessionManager(app).saveProfile(new Gson().fromJson(json, ProfileResponse.class));
        return AccessChecker.isSubscribed(app);
    }

    private static String day(long offsetDays) {
        // Formats now plus the offset in whole days as dd-MM-yyyy, so day(0) is today and day(-1)
        // is yesterday.
        return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(offsetDays)));
    }

    @Test
    public void subscriptionCountsOnlyWhenActiveAndNotPastItsExpiryDay() {
        // Before any profile has been saved, there is no subscription.
        assertFalse(AccessChecker.isSubscribed(app));
        assertTrue(subscribedWith("active", day(30)));
        // A subscription that expires today still counts, so the expiry day itself is inclusive.
        assertTrue(subscribedWith("active", day(0)));
        assertFalse(subscribedWith("active", day(-1)));
        assertFalse(subscribedWith("expired", day(30)));
        // A date in another format, or one with month 13, is expected to be refused rather than
        // read leniently.
        assertFalse(subscribedWith("active", "2099/12/31"));
        assertFalse(subscribedWith("active", "31-13-2099"));
    }

    @Test
    public void restrictedAppIsFoundOnlyWhenAListedPackageIsInstalled() {
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.notes";
        other.applicationInfo = new ApplicationInfo();
        other.applicationInfo.packageName = other.packageName;
        shadowOf(app.getPackageManager()).installPackage(other);
        // Installing only a package that is not on the list gives null.
        assertNull(new RestrictionChecker(app).findRestrictedApp());

        PackageInfo sniffer = new PackageInfo();
        sniffer.packageName = "com.guoshi.httpcanary";
        sniffer.applicationInfo = new ApplicationInfo();
        sniffer.applicationInfo.packageName = sniffer.packageName;
        shadowOf(app.getPackageManager()).installPackage(sniffer);
        assertEquals("com.guoshi.httpcanary", new RestrictionChecker(app).findRestrictedApp().packageName);
    }
}
