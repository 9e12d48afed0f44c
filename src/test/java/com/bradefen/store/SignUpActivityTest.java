/*
 * Tests the sign-up form under Robolectric against a stub server, with a new SignUpActivity built
 * before each test. A shared helper fills the three fields, presses sign up and returns the latest
 * toast. Local validation failures are checked straight from that return value, while server
 * outcomes are awaited with TestEnv.waitFor. Success is verified across the stub's user store, the
 * login_status preferences, SessionManager and AccessChecker.
 */
package com.bradefen.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.bradefen.store.mobile.R;
import com.bradefen.store.testing.TestEnv;
import com.bradefen.store.testing.UiSteps;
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
public class SignUpActivityTest {
    /**
     * The app-wide context, used to read the same preferences and session stores the activity
     * writes.
     */
    private final Context context = MyAppClass.getAppContext();
    private StubServer server;
    private SignUpActivity activity;

    @Before
    public void setUp() {
        server = TestEnv.start();
        activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
    }

    /**
     * Returns the latest toast right after the click. That is enough for local validation, but
     * server replies arrive later and need waitFor.
     */
    private String signUp(String name, String email, String password) {
        ((EditText) activity.findViewById(R.id.name)).setText(name);
        ((EditText) activity.findViewById(R.id.email)).setText(email);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.signup).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void eachFieldCheckShowsItsMessage() {
        // Each call breaks one field: a malformed email, an empty password, a five-character
        // password and an empty name. Each asserts a fragment of the app's localized message for
        // that check.
        assertTrue(signUp("Dave", "dave@", "dave-pass-4").contains("\u1021\u102e\u1038\u1019\u1031\u1038"));
        assertTrue(signUp("Dave", "dave@example.com", "").contains("\u1005\u1000\u102c\u1038\u101d\u103e\u1000\u103a\u1011"));
        assertTrue(signUp("Dave", "dave@example.com", "short").contains("\u1048"));
        assertTrue(signUp("", "dave@example.com", "dave-pass-4").contains("\u1014\u102c\u1019\u100a\u103a"));
        // None of the invalid attempts reached the stub, so no user record with that email exists.
        assertFalse(server.stored("users").contains("dave@example.com"));
    }

    @Test
    public void goodInputRegistersStoresTheSessionAndOpensMain() {
        signUp("Dave", "dave@example.com", "dave-pass-4");
        // UiSteps.started returns the next started intent; here it is expected to lead to
        // MainActivity.
        Intent next = UiSteps.started(activity);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Successfully registered", ShadowToast.getTextOfLatestToast());
        assertTrue(server.stored("users").contains("dave@example.com"));
        SharedPreferences status = context.getSharedPreferences("login_status", Context.MODE_PRIVATE);
        // Success leaves the user signed in. It also stores the email and user id in login_status,
        // a profile in SessionManager and an access token.
        assertTrue(AccessChecker.isLoggedIn(context));
        assertEquals("dave@example.com", status.getString("email", null));
        SessionManager session = new SessionManager(context);
        // The id in login_status must match the id of SessionManager's current user.
        assertEquals(status.getString("id", null), session.getCurrentUser().getUserId());
        assertEquals("Dave", session.getProfile().getProfile().getName());
        assertNotNull(AccessChecker.getToken(context));
    }

    @Test
    public void anHttpErrorOnRegisterOrUserShowsAMessageAndEndsTheWait() {
        String wrong = context.getString(R.string.something_went_wrong);
        // Each pass makes one endpoint answer 500. The toast appears whichever call fails, and the
        // progress dialog must be dismissed.
        for (String path : new String[]{"/register", "/get_user"}) {
            server.fail(path, 500);
            signUp("Dave", "dave@example.com", "dave-pass-4");
            TestEnv.waitFor(() -> wrong.equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(path, ShadowDialog.getLatestDialog().isShowing());
            // The toast is cleared so the next pass cannot pass on the previous pass's message.
            ShadowToast.reset();
        }
    }

    @Test
    public void aTakenEmailShowsTheServersMessage() {
        // The email already belongs to a seeded stub user. The server's message is shown as the
        // toast, and no session is created.
        signUp("Alice", "alice@example.com", "another-pass");
        TestEnv.waitFor(() -> "This email is already registered".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(AccessChecker.isLoggedIn(context));
    }
}
