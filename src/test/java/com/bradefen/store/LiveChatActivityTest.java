/*
 * Tests the support web screen. With no session it loads no page; once signed in, it loads the
 * support page and sends user-id, email and app-key headers. Back presses first walk the web
 * view's history and finish the activity only when there is nothing left to go back to.
 */
package com.bradefen.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.bradefen.store.mobile.R;
import com.bradefen.store.testing.TestEnv;
import com.bradefen.store.testing.UiSteps;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import im.delight.android.webview.AdvancedWebView;

@RunWith(RobolectricTestRunner.class)
public class LiveChatActivityTest {

    @Before
    public void setUp() {
        TestEnv.start();
    }

    @Test
    public void signedInUserGetsTheSupportPageWithHerHeadersAndBackWalksItsHistory() {
        LiveChatActivity signedOut = Robolectric.buildActivity(LiveChatActivity.class).setup().get();
        // A null last-loaded URL shows that nothing was requested while signed out.
        assertNull(shadowOf((AdvancedWebView) signedOut.findViewById(R.id.web)).getLastLoadedUrl());

        UiSteps.logIn("alice@example.com", "alice-pass-1");

        // A new activity is built after login; the signed-out one is not checked again.
        LiveChatActivity activity = Robolectric.buildActivity(LiveChatActivity.class).setup().get();
        ShadowWebView web = shadowOf((AdvancedWebView) activity.findViewById(R.id.web));
        assertEquals("https://support.example", web.getLastLoadedUrl());
        Map<String, String> headers = web.getLastAdditionalHttpHeaders();
        assertEquals("u1", headers.get("user-id"));
        assertEquals("alice@example.com", headers.get("email"));
        assertEquals(AppConfig.apiKey, headers.get("app-key"));

        // The page was shown, then the user followed a link in it.
        web.pushEntryToHistory(web.getLastLoadedUrl());
        web.pushEntryToHistory("https://support.example/ticket");
        // Two history entries allow one step back. The first press calls goBack and keeps the
        // screen open; the second finds nothing left, so goBack stays at one call and the activity
        // finishes.
        activity.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertTrue(activity.isFinishing());
    }
}
