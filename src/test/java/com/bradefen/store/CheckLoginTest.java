/*
 * Drives CheckLogin through Robolectric: typing a code into the OTP view either opens
 * SplashScreenActivity and finishes, or shows an error dialog and stays. An accepted code is saved
 * under "password" in the "code" preferences, and a later launch that finds it goes straight to
 * the splash screen. Shared preferences are the only state carried from one launch to the next.
 */
package com.bradefen.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;

import com.bradefen.store.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import in.aabhasjindal.otptextview.OtpTextView;

@RunWith(RobolectricTestRunner.class)
public class CheckLoginTest {

    private static CheckLogin launch() {
        // setup() runs create, start and resume, so a launch that redirects has already queued its
        // next activity and called finish by the time get() returns.
        return Robolectric.buildActivity(CheckLogin.class).setup().get();
    }

    @Test
    public void theRightCodeOpensTheSplashAndIsRememberedForTheNextLaunch() {
        CheckLogin first = launch();
        ((OtpTextView) first.findViewById(R.id.otp_view)).setText("1948");
        assertEquals(SplashScreenActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());
        assertEquals("1948", RuntimeEnvironment.getApplication().getSharedPreferences("code", Context.MODE_PRIVATE).getString("password", null));

        // No code is typed on this launch, so the redirect can only come from the saved
        // preference.
        CheckLogin next = launch();
        assertEquals(SplashScreenActivity.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());
        assertTrue(next.isFinishing());
    }

    @Test
    public void aWrongCodeShowsTheErrorAndOpensNothing() {
        CheckLogin activity = launch();
        ((OtpTextView) activity.findViewById(R.id.otp_view)).setText("1234");
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(error.isShowing());
        assertEquals("Wrong (X) Answer", shadowOf(error).getTitle().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        // A wrong code saves nothing, so a fresh launch still waits for input instead of
        // finishing.
        assertFalse(launch().isFinishing());
    }
}
