/*
 * Tests the password reset flow. The reset link on the login screen starts the reset screen. A
 * malformed address is refused on the device with the invalid_email message and no request. A
 * valid address is sent, stored in the server's password_resets data and answered with the
 * server's message in message_tv.
 */
package com.bradefen.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.bradefen.store.mobile.R;
import com.bradefen.store.testing.TestEnv;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PassResetActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = TestEnv.start();
    }

    @Test
    public void resetPasswordFromLoginSendsTheRequestAndShowsTheServersMessage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.reset_pass).performClick();
        assertEquals(PassResetActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // The reset screen is built directly; the intent started from login is only checked for
        // its target class.
        PassResetActivity activity = Robolectric.buildActivity(PassResetActivity.class).setup().get();
        EditText email = activity.findViewById(R.id.email);
        TextView message = activity.findViewById(R.id.message_tv);
        email.setText("alice@");
        activity.findViewById(R.id.reset_button).performClick();
        assertEquals(activity.getString(R.string.invalid_email), message.getText().toString());
        // Nothing containing the name reached the server's store.
        assertFalse(server.stored("password_resets").contains("alice"));

        email.setText("alice@example.com");
        activity.findViewById(R.id.reset_button).performClick();
        // The message arrives with the request's answer, so the test waits for any text before
        // comparing the exact wording.
        TestEnv.waitFor(() -> message.getText().length() > 0);
        assertEquals("A password reset link was sent to alice@example.com", message.getText().toString());
        assertTrue(server.stored("password_resets").contains("alice@example.com"));
    }
}
