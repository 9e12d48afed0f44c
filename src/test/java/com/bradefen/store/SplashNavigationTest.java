/*
 * Checks where the splash chain ends, using the helpers launchGranted and text from
 * SplashScreenActivityTest and a stub server serving TLS hosts. Each launch grants the media
 * permissions first, so the chain runs straight through to its config steps. One test compares the
 * target for a signed-in user with ads off and with ads on. The other installs a package that
 * triggers the restriction dialog and checks that nothing is started.
 */
package com.bradefen.store;

import static com.bradefen.store.SplashScreenActivityTest.launchGranted;
import static com.bradefen.store.SplashScreenActivityTest.text;
import static com.bradefen.store.testing.UiSteps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.bradefen.store.testing.TestEnv;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;
import util.PreferenceStore;

/** Where the splash goes once the config is in: restriction dialog, login chooser, ad screen or home. */
@RunWith(RobolectricTestRunner.class)
public class SplashNavigationTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void setUp() {
        // withTls makes the stub answer on the https hosts that the splash chain contacts.
        server = TestEnv.start().withTls();
        // Starts each test with an empty preference_store, so no stored config skips the fetch
        // steps.
        app.getSharedPreferences("preference_store", Context.MODE_PRIVATE).edit().clear().commit();
    }

    @Test
    public void aSignedInUserGetsTheAdScreenWhenAdsAreOnElseHome() {
        // Marks the user as signed in, so the chain routes to home or ads rather than to the login
        // chooser.
        app.getSharedPreferences("login_status", Context.MODE_PRIVATE).edit().putBoolean("login_status", true).commit();
        // With ads off, a signed-in user goes straight to MainActivity.
        assertEquals(MainActivity.class.getName(), started(launchGranted()).getComponent().getClassName());

        server.setAdsEnabled(true);
        Intent ads = started(launchGranted());
        assertEquals(AdsSplashActivity.class.getName(), ads.getComponent().getClassName());
        // The ad link is derived from the API base by replacing "api/" with "images/ad.png"; for
        // example, ".../api/" becomes ".../images/ad.png".
        assertEquals(server.apiBase().replace("api/", "images/ad.png"), ads.getStringExtra("LOCAL_ADS_LINK"));
        // FLAG_ACTIVITY_CLEAR_TASK means the splash does not stay behind the ad screen.
        assertTrue((ads.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void anInstalledCaptureAppShowsTheRestrictionAndNothingOpens() {
        PackageInfo capture = new PackageInfo();
        capture.packageName = "com.guoshi.httpcanary";
        // An ApplicationInfo with a nonLocalizedLabel is set so that the dialog message can show
        // the app's label.
        capture.applicationInfo = new android.content.pm.ApplicationInfo();
        capture.applicationInfo.packageName = capture.packageName;
        capture.applicationInfo.nonLocalizedLabel = "HttpCanary";
        shadowOf(app.getPackageManager()).installPackage(capture);

        SplashScreenActivity splash = launchGranted();
        // Waits until the config has been stored and two dialogs have been shown. The latest one
        // is the restriction dialog.
        TestEnv.waitFor(() -> PreferenceStore.getString(app, "api_domain") != null && ShadowDialog.getShownDialogs().size() == 2);
        assertEquals("Restricted App!", text(ShadowDialog.getLatestDialog(), androidx.appcompat.R.id.alertTitle));
        assertEquals("Please Uninstall HttpCanary to use this App On this Device!", text(ShadowDialog.getLatestDialog(), android.R.id.message));
        // When the restriction applies, the chain stops without starting any activity.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
