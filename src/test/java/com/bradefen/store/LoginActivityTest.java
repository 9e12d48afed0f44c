/*
 * Robolectric tests of the sign-in screen. The stub server is kept in a field so tests can make an
 * endpoint fail or read what it stored. Each test signs in through UiSteps.signIn and then checks
 * toasts, dialogs, the next started activity, and what AccessChecker and SessionManager saved. The
 * paths covered are a good sign-in, local validation, a rejected password, a failing profile
 * request, and a full device limit where removing one device lets the same account sign in.
 */
package com.bradefen.store;

import static com.bradefen.store.testing.UiSteps.signIn;
import static com.bradefen.store.testing.UiSteps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bradefen.store.mobile.R;
import com.bradefen.store.testing.TestEnv;
import com.bradefen.store.utils.MyAppClass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import data.SessionManager;
import stubserver.StubServer;
import utils.AccessChecker;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * The application context that the session stores use, so reads here see what the screen
     * saved.
     */
    private final Context context = MyAppClass.getAppContext();
    private StubServer server;
    private LoginActivity activity;

    @Before
    public void setUp() {
        server = TestEnv.start();
        // The server is started before the screen is built so that the screen's requests reach it.
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void waitForToast(String text) {
        // Polls until the newest toast has exactly this text; earlier toasts do not count.
        TestEnv.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void goodCredentialsStoreTokensUserAndProfileAndOpenMain() {
        signIn(activity, "alice@example.com", "alice-pass-1");
        Intent next = started(activity);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A successful sign-in leaves login state, a token, the user and the profile with its
        // subscription status stored.
        assertTrue(AccessChecker.isLoggedIn(context));
        assertNotNull(AccessChecker.getToken(context));
        SessionManager session = new SessionManager(context);
        assertEquals("u1", session.getCurrentUser().getUserId());
        assertEquals("Alice Active", session.getProfile().getProfile().getName());
        assertEquals("active", session.getProfile().getSubscription().getStatus());
    }

    @Test
    public void badInputIsRefusedAndAWrongPasswordShowsTheServersMessage() {
        signIn(activity, "not-an-email", "x");
        // Both bad inputs are caught on the device, and only the start of each toast is compared.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("\u1021\u102e\u1038"));
        signIn(activity, "alice@example.com", "");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("\u1005\u1000\u102c\u1038"));

        signIn(activity, "alice@example.com", "wrong");
        // The server's own error message is shown as the toast.
        waitForToast("Wrong email or password");
        assertFalse(AccessChecker.isLoggedIn(context));
        // The sign-in button must be clickable again after a failure so the user can retry.
        assertTrue(activity.findViewById(R.id.signin).isClickable());
    }

    @Test
    public void aFailedProfileRequestShowsTheErrorAndFreesSignIn() {
        // Both failure codes must end the same way: the error toast is shown, the progress dialog
        // is closed and sign-in is enabled again.
        for (int code : new int[]{500, 0}) {
            server.fail("/get_profile", code);
            signIn(activity, "alice@example.com", "alice-pass-1");
            waitForToast(context.getString(R.string.error_toast));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertTrue(activity.findViewById(R.id.signin).isClickable());
            // Resetting the toasts stops the next round's waitForToast from matching the toast
            // this round left behind.
            ShadowToast.reset();
        }
    }

    @Test
    public void fullDeviceLimitListsTheDevicesAndRemoveFreesASlot() {
        signIn(activity, "carol@example.com", "carol-pass-3");
        // This account is at its device limit, shown first as an AlertDialog notice whose positive
        // button opens the device list.
        TestEnv.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) notice.findViewById(android.R.id.message)).getText().toString().contains("Device Limit Full"));
        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // The device dialog is recognised as the latest dialog once it contains device_list.
        TestEnv.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.device_list) != null);
        Dialog devices = ShadowDialog.getLatestDialog();
        RecyclerView list = devices.findViewById(R.id.device_list);
        assertEquals(2, list.getAdapter().getItemCount());
        TextView firstName = list.getChildAt(0).findViewById(R.id.device_name);
        assertEquals("Carol phone", firstName.getText().toString());
        // wide enough that every row is laid out with its number, name and Remove
        assertEquals(2, list.getChildCount());
        // The name view must be wider than its text, so the device name is not cut off.
        assertTrue(firstName.getWidth() > firstName.getPaint().measureText("Carol phone"));

        // Remove asks for confirmation; once confirmed, the device is deleted on the server and
        // its row leaves the list, going from 2 to 1.
        list.getChildAt(0).findViewById(R.id.btn_remove).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForToast("Device Successful Remove");
        assertFalse(server.stored("users").contains("carol-phone"));
        assertEquals(1, list.getAdapter().getItemCount());

        // With a slot free, the same credentials now get through and start the next screen.
        signIn(activity, "carol@example.com", "carol-pass-3");
        started(activity);
        assertTrue(AccessChecker.isLoggedIn(context));
    }
}
