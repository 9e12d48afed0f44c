/*
 * Checks how TermsActivity fills its WebView: from the url and title extras when they are given,
 * and otherwise from a default terms page on the stub server, with a progress bar tied to page
 * loading. The stub server from TestEnv.start serves the pages these URLs point to.
 */
package com.bradefen.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.bradefen.store.mobile.R;
import com.bradefen.store.testing.TestEnv;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TermsActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = TestEnv.start();
    }

    @Test
    public void loadsTheGivenUrlUnderTheGivenTitle() {
        // With an apiBase ending in api/, this gives the web/privacy path on the stub server's
        // host.
        String url = server.apiBase().replace("api/", "web/privacy");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TermsActivity.class)
                .putExtra("url", url).putExtra("title", "Privacy");
        TermsActivity activity = Robolectric.buildActivity(TermsActivity.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.webView);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals("Privacy", activity.getSupportActionBar().getTitle());
    }

    @Test
    public void loadsTheServersTermsPageWithTheProgressBarWhileLoading() throws Exception {
        TermsActivity activity = Robolectric.buildActivity(TermsActivity.class).setup().get();
        assertEquals("Terms", activity.getSupportActionBar().getTitle());
        String url = shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
        // Opening the loaded URL over HTTP and getting 200 shows that the default points at a page
        // the stub server really serves, not just at some string.
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, page.getResponseCode());

        ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.webView));
        View progress = activity.findViewById(R.id.progressBar);
        // The shadow WebView does not run page callbacks itself, so the test calls the client's
        // onPageStarted and onPageFinished directly. The client toggles the bar even with a null
        // view and a null favicon.
        web.getWebViewClient().onPageStarted(null, url, null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        web.getWebViewClient().onPageFinished(null, url);
        assertEquals(View.GONE, progress.getVisibility());
    }
}
