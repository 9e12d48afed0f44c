package com.bradefen.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.bradefen.store.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import in.aabhasjindal.otptextview.OtpTextView;

@RunWith(RobolectricTestRunner.class)
public class LugyiCarCodeActivityTest {
    private final SharedPreferences push = RuntimeEnvironment.getApplication().getSharedPreferences("push", Context.MODE_PRIVATE);

    @Test
    public void rightCodeUnlocksAndOpensMain() {
        LugyiCarCodeActivity activity = Robolectric.buildActivity(LugyiCarCodeActivity.class).setup().get();
        ((OtpTextView) activity.findViewById(R.id.otp_view)).setText("0864");
        assertEquals("true", push.getString("checked", null));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongCodeShowsTheErrorAndUnlocksNothing() {
        LugyiCarCodeActivity activity = Robolectric.buildActivity(LugyiCarCodeActivity.class).setup().get();
        ((OtpTextView) activity.findViewById(R.id.otp_view)).setText("1234");
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(error.isShowing());
        assertEquals("Wrong (X) Answer", shadowOf(error).getTitle().toString());
        assertNull(push.getString("checked", null));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
