/*
 * Robolectric tests of the ad splash screen, started with an Intent whose LOCAL_ADS_LINK points at
 * an ad image on the stub server. The main looper is advanced in whole seconds to drive the skip
 * button's countdown, and each test checks which activity is started and that nothing is started
 * late after a skip, the timeout or back.
 */
package com.bradefen.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.ImageView;

import com.bradefen.store.mobile.R;
import com.bradefen.store.testing.TestEnv;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdsSplashActivityTest {
    private ActivityController<AdsSplashActivity> controller;
    private AdsSplashActivity activity;
    private String link;

    @Before
    public void setUp() {
        // The ad link is the API base with api/ replaced by images/ad.png.
        link = TestEnv.start().apiBase().replace("api/", "images/ad.png");
        controller = Robolectric.buildActivity(AdsSplashActivity.class, new Intent().putExtra("LOCAL_ADS_LINK", link)).setup();
        activity = controller.get();
    }

    private void advance(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private String skip() {
        return ((Button) activity.findViewById(R.id.skipButton)).getText().toString();
    }

    @Test
    public void showsTheAdCountsDownAndSkipOrTheEndOpensMain() {
        TestEnv.waitFor(() -> ((ImageView) activity.findViewById(R.id.backgroundImage)).getDrawable() != null);
        // The label starts at 4s and drops one a second, so two seconds later it reads 2s.
        assertEquals("Skip 4s", skip());
        advance(2);
        assertEquals("Skip 2s", skip());
        activity.findViewById(R.id.skipButton).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Once skipped, letting the countdown run out must not start MainActivity a second time.
        advance(5);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A second splash left alone opens MainActivity once five seconds pass.
        AdsSplashActivity waited = Robolectric.buildActivity(AdsSplashActivity.class, new Intent().putExtra("LOCAL_ADS_LINK", link)).setup().get();
        advance(5);
        assertEquals(MainActivity.class.getName(), shadowOf(waited).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backDuringTheCountDoesNotOpenMainLater() {
        advance(1);
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
        // The activity is destroyed before time moves on, so a timer still pending would show up
        // as a started activity.
        controller.pause().stop().destroy();
        advance(6);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
