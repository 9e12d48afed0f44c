package com.bradefen.store;

import static com.bradefen.store.testing.UiSteps.qualities;
import static com.bradefen.store.testing.UiSteps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.bradefen.store.mobile.R;
import com.bradefen.store.models.PlaybackModel;
import com.bradefen.store.testing.TestEnv;
import com.bradefen.store.testing.UiSteps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import app.adapters.VideoCardAdapter;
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

    private static WebView play(Intent intent) {
        return Robolectric.buildActivity(WebPlayerActivity.class, intent).setup().get().findViewById(R.id.webV);
    }

    @Test
    public void loadsThePickedWebStreamWithItsNoteAsUserAgentOrAnAutoplayUrlInAFrame() {
        // Channel ch2's web row, picked in a channel list (VideoCardAdapter; no login asked).
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        View list = UiSteps.show(host, new VideoCardAdapter(host, null, Collections.singletonList(UiSteps.channel("ch2", "Sport Web")), "list", false));
        shadowOf(qualities(list, "Sport Web")).clickOnItem(0);
        Intent intent = started(host);

        WebView web = play(intent);
        assertEquals(server.apiBase().replace("api/", "web/sport"), shadowOf(web).getLastLoadedUrl());
        assertEquals("Mozilla/5.0 (Linux; Android 14) StubPlayer", web.getSettings().getUserAgentString());

        PlaybackModel model = (PlaybackModel) intent.getSerializableExtra("PlaybackModel");
        model.setVideoUrl(model.getVideoUrl() + "?a=1&autoplay=1");
        web = play(new Intent(intent).putExtra("PlaybackModel", model));
        assertNull(shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(
                "<iframe width='100%' height='100%' src='" + server.apiBase().replace("api/", "web/sport?a=1&amp;autoplay=1'")));
    }
}
