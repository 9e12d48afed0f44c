/*
 * Tests the code screen that unlocks the special category. Entering the right code stores
 * "checked" = "true" in the push preferences, starts the main screen and finishes the code screen,
 * after which the main side menu shows the category. A wrong code shows an error dialog and
 * changes nothing. The push preferences field lets both tests read the flag directly.
 */
package com.bradefen.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradefen.store.mobile.R;
import com.bradefen.store.testing.TestEnv;
import com.bradefen.store.testing.UiSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import in.aabhasjindal.otptextview.OtpTextView;

@RunWith(RobolectricTestRunner.class)
public class LugyiCarCodeActivityTest {
    /**
     * The preferences file the code screen writes; it is read directly, without going through an
     * activity.
     */
    private final SharedPreferences push = RuntimeEnvironment.getApplication().getSharedPreferences("push", Context.MODE_PRIVATE);

    @Test
    public void rightCodeUnlocksAndOpensMain() {
        TestEnv.start();
        LugyiCarCodeActivity activity = Robolectric.buildActivity(LugyiCarCodeActivity.class).setup().get();
        ((OtpTextView) activity.findViewById(R.id.otp_view)).setText("0864");
        // Setting the full code on the OTP view is enough to run the check; no button is pressed.
        assertEquals("true", push.getString("checked", null));
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // the restarted main screen's side menu now offers the special category
        RecyclerView menu = Robolectric.buildActivity(MainActivity.class, main).setup().get().findViewById(R.id.navigation_rv);
        // The main screen is rebuilt from the intent the code screen started, and its menu now
        // shows the special category at index 2.
        assertEquals(activity.getString(R.string.lugyicar), ((TextView) UiSteps.item(menu, 2).findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void wrongCodeShowsTheErrorAndUnlocksNothing() {
        LugyiCarCodeActivity activity = Robolectric.buildActivity(LugyiCarCodeActivity.class).setup().get();
        ((OtpTextView) activity.findViewById(R.id.otp_view)).setText("1234");
        // A wrong code leaves an alert titled with the error, with no flag stored, no next
        // activity started and the screen still open.
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(error.isShowing());
        assertEquals("Wrong (X) Answer", shadowOf(error).getTitle().toString());
        assertNull(push.getString("checked", null));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
