/*
 * Covers the splash chain from the media-permission request through maintenance, domain, token,
 * status and update checks, against a stub server on its https hosts. launchGranted grants the
 * three media permissions before building the activity, so the request step passes; text reads a
 * view from a dialog. SplashNavigationTest reuses both helpers. Tests vary one stub setting,
 * launch, wait for a dialog or navigation, and then check stored preferences, encrypted tokens,
 * the config database and the intent that was started.
 */
package com.bradefen.store;

import static com.bradefen.store.testing.UiSteps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.Base64;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import com.bradefen.store.database.ConfigDatabase;
import com.bradefen.store.mobile.R;
import com.bradefen.store.testing.TestEnv;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import util.AppPrefs;
import util.PreferenceStore;
import viewmodels.CatalogViewModel;

/** The splash chain up to navigation, against the stub's https hosts (port 443) and API. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {
    /**
     * The order matters: the grant arrays passed to onRequestPermissionsResult are matched to
     * these entries by position.
     */
    static final String[] MEDIA = {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO};
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void setUp() {
        server = TestEnv.start().withTls();
        app.getSharedPreferences("preference_store", Context.MODE_PRIVATE).edit().clear().commit();
    }

    /**
     * Grants the permissions before building the activity, so the splash carries on without
     * waiting for a permission result.
     */
    static SplashScreenActivity launchGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MEDIA);
        return Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void grantedMediaPermissionsContinueTheChainDeniedOnesEndIt() {
        SplashScreenActivity denied = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Without grants, the splash requests permissions with request code 100, and Robolectric
        // records the system request intent.
        assertEquals(100, shadowOf(denied).getLastRequestedPermission().requestCode);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(denied).getNextStartedActivity().getAction());
        // Only the second permission is denied, but one denial is enough to toast and finish.
        denied.onRequestPermissionsResult(100, MEDIA, new int[]{0, PackageManager.PERMISSION_DENIED, 0});
        assertEquals("Storage permission required to continue", ShadowToast.getTextOfLatestToast());
        assertTrue(denied.isFinishing());

        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Drains the permission request intent, so started(splash) below sees the navigation
        // intent instead.
        shadowOf(splash).getNextStartedActivity();
        shadowOf(app).grantPermissions(MEDIA);
        splash.onRequestPermissionsResult(100, MEDIA, new int[]{0, 0, 0});
        // login_status is not set, so a successful chain ends at the login chooser.
        assertEquals(LoginChooserActivity.class.getName(), started(splash).getComponent().getClassName());
    }

    @Test
    public void maintenanceShowsTheDocumentsDialogAndStops() throws InterruptedException {
        server.setMaintenance(true);
        SplashScreenActivity splash = launchGranted();
        TestEnv.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Scheduled maintenance", text(dialog, androidx.appcompat.R.id.alertTitle));
        assertEquals("We are improving the service. Please come back in an hour.", text(dialog, android.R.id.message));
        // The sleep and the empty wait give any remaining background work time to run.
        // version_code then stays null because the chain stopped at maintenance.
        Thread.sleep(300);
        TestEnv.waitFor(() -> true);
        assertNull(PreferenceStore.getString(app, "version_code"));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void theDomainDocumentIsStoredAndTokensRequestedAnythingElseShowsTheErrorDialog() throws Exception {
        SplashScreenActivity splash = launchGranted();
        // Blocks until the splash has navigated, so the values below have already been stored.
        started(splash);
        assertEquals("95", PreferenceStore.getString(app, "version_code"));
        assertEquals(server.apiBase(), PreferenceStore.getString(app, "api_domain"));
        // Opens the same encrypted preferences file with matching key schemes, so the tokens the
        // splash stored can be read back.
        SharedPreferences secret = EncryptedSharedPreferences.create("secret_shared_prefs", MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC), app,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
        // Tokens are requested asynchronously after the domain is stored, so the test polls for
        // them.
        TestEnv.waitFor(() -> secret.getString("refresh_token", null) != null);
        assertNotNull(secret.getString("access_token", null));

        // The domain body is replaced with base64 of content that is not a domain document. The
        // chain then shows the error dialog titled with error_toast.
        server.setDomainBody(Base64.encodeToString("<html>moved</html>".getBytes(), Base64.NO_WRAP));
        launchGranted();
        TestEnv.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(app.getString(R.string.error_toast), text(ShadowDialog.getLatestDialog(), androidx.appcompat.R.id.alertTitle));
    }

    @Test
    public void aFailedMaintenanceDomainOrStatusRequestShowsTheErrorDialog() {
        // Signed in, so the chain reaches the status request, which is the third path in the loop.
        app.getSharedPreferences("login_status", Context.MODE_PRIVATE).edit().putBoolean("login_status", true).commit();
        for (String path : new String[]{"/api.json", "/check_domain_version", "/get_app_status"}) {
            server.fail(path, 0);
            // Each pass remembers the current latest dialog and then waits for a different one to
            // appear.
            Dialog before = ShadowDialog.getLatestDialog();
            SplashScreenActivity splash = launchGranted();
            TestEnv.waitFor(() -> ShadowDialog.getLatestDialog() != before);
            // The failing path is passed as the assertion message, so a failure shows which
            // request broke.
            assertEquals(path, app.getString(R.string.failed_to_communicate), text(ShadowDialog.getLatestDialog(), android.R.id.message));
            assertNull(shadowOf(splash).getNextStartedActivity());
        }
    }

    @Test
    public void theRemoteConfigIsKeptAndANewerVersionOffersTheUpdate() {
        // The stub advertises version code 96, which the test expects to trigger the update
        // dialog.
        server.setApkVersionCode("96");
        SplashScreenActivity splash = launchGranted();
        TestEnv.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertNotNull(new ViewModelProvider(splash).get(CatalogViewModel.class).getConfig());
        // The config row with id 1 is written to the database asynchronously.
        TestEnv.waitFor(() -> ConfigDatabase.getInstance(app).configDao().getById(1) != null);
        // The payment values are copied from the remote config into static AppPrefs fields.
        assertEquals("KBZPay", AppPrefs.paymentProvider);
        assertEquals("09-555-0100", AppPrefs.paymentAccountNumber);

        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("New version: 3.0.2", text(update, androidx.appcompat.R.id.alertTitle));
        // Declining the update lets the chain continue to the login chooser.
        update.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(LoginChooserActivity.class.getName(), started(splash).getComponent().getClassName());

        SplashScreenActivity again = launchGranted();
        TestEnv.waitFor(() -> ShadowDialog.getLatestDialog() != update && ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent download = started(again);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The APK URL is derived from the API base by replacing "api/" with "files/app.apk".
        assertEquals(server.apiBase().replace("api/", "files/app.apk"), download.getDataString());
        assertTrue(again.isFinishing());
    }
}
