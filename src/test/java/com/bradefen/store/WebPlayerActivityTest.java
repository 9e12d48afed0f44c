/*
 * Follows a web stream from a movie's channel list into WebPlayerActivity and checks the two ways
 * the player loads it. A plain URL goes straight into the WebView, with the stream's note as the
 * user agent. An autoplay URL is wrapped in an iframe page.
 */
package com.bradefen.store;

import static com.bradefen.store.testing.UiSteps.qualities;
import static com.bradefen.store.testing.UiSteps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.bradefen.store.mobile.R;
import com.bradefen.store.models.PlaybackModel;
import com.bradefen.store.testing.TestEnv;
import com.bradefen.store.testing.UiSteps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The web player of "web" streams (issue 9, job 3). */
@RunWith(RobolectricTestRunner.class)
public class WebPlayerActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestEnv.start();
        UiSteps.storeConfigAndKey();
    }

    /**
     * Builds a fresh player from the intent and returns its WebView, so one test can replay the
     * same pick with a changed PlaybackModel.
     */
    private static WebView play(Intent intent) {
        return Robolectric.buildActivity(WebPlayerActivity.class, intent).setup().get().findViewById(R.id.webV);
    }

    @Test
    public void loadsThePickedWebStreamWithItsNoteAsUserAgentOrAnAutoplayUrlInAFrame() {
        // Channel ch2's web row, picked in a movie's more channels (VideoCardAdapter).
        UiSteps.logIn("alice@example.com", "alice-pass-1");
        DetailsActivity movie = UiSteps.openDetails("movie", "m1");
        // Item 0 of the Sport Web quality dialog is the pick, and started() then takes the player
        // intent that the details screen launched.
        shadowOf(qualities(UiSteps.row(movie, R.id.channel_rv, 2), "Sport Web")).clickOnItem(0);
        Intent intent = started(movie);

        WebView web = play(intent);
        assertEquals(server.apiBase().replace("api/", "web/sport"), shadowOf(web).getLastLoadedUrl());
        assertEquals("Mozilla/5.0 (Linux; Android 14) StubPlayer", web.getSettings().getUserAgentString());

        PlaybackModel model = (PlaybackModel) intent.getSerializableExtra("PlaybackModel");
        // Adding autoplay=1 to the query moves the player off loadUrl: nothing is loaded by URL,
        // and the page comes through loadDataWithBaseURL instead. The ampersand is escaped as
        // &amp; inside the src attribute, so the expected text replaces api/ with the whole
        // web/sport?a=1&amp;autoplay=1 and its closing quote.
        model.setVideoUrl(model.getVideoUrl() + "?a=1&autoplay=1");
        web = play(new Intent(intent).putExtra("PlaybackModel", model));
        assertNull(shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(
                "<iframe width='100%' height='100%' src='" + server.apiBase().replace("api/", "web/sport?a=1&amp;autoplay=1'")));
    }
}
