/*
 * Starts the SubscriptionUpdate screen with no extras and checks both halves of its job: the
 * message it shows and what its plans button does.
 */
package com.bradefen.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.bradefen.store.mobile.R;
import com.bradefen.store.testing.TestEnv;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** What an "rtmp" pick without a subscription opens (issue 9, job 4). */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionUpdateTest {

    @Before
    public void setUp() {
        TestEnv.start();
    }

    @Test
    public void saysASubscriptionIsNeededAndOpensThePlans() {
        SubscriptionUpdate screen = Robolectric.buildActivity(SubscriptionUpdate.class).setup().get();
        View root = screen.getWindow().getDecorView();
        ArrayList<View> says = new ArrayList<>();
        // Searching the decor view covers every view in the window, so a count of one means the
        // text appears in exactly one view.
        root.findViewsWithText(says, "You need an active subscription to watch this.", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, says.size());
        screen.findViewById(R.id.plans_button).performClick();
        // The tap must both start the plans screen and finish this one, so the back key does not
        // lead back here.
        assertEquals(PurchasePlanActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
