/*
 * Opens a video in a WebView using the PlaybackModel passed in the launching Intent. When the
 * model's URL contains "autoplay=1", the URL is escaped and placed in an iframe inside HTML built
 * here, and that HTML is loaded as a string. Any other URL is loaded directly, with windows, DOM
 * storage and plug-ins enabled and the model's note used as the user agent.
 */
package com.bradefen.store;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.bradefen.store.mobile.R;
import com.bradefen.store.models.PlaybackModel;

import java.util.HashMap;

public class WebPlayerActivity extends AppCompatActivity {
    /**
     * Only a starting value, because onCreate always replaces it with the model's URL before it is
     * read.
     */
    String videoUrl = "https://videos.example/2022/09/footballintro.mp4";
    WebView webView;
    /**
     * This is a plain substring test, so "x?autoplay=10" also returns true, while "autoplay=0"
     * returns false; a null URL throws NullPointerException.
     */
    private boolean hasAutoplay(String videoUrl) {
        if (videoUrl.contains("autoplay=1")) {
            return true;
        }
        return false;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_player);
        // If the Intent has no "PlaybackModel" extra, model is null and the next line throws.
        PlaybackModel model = (PlaybackModel) getIntent().getSerializableExtra("PlaybackModel");
        videoUrl = model.getVideoUrl();
        webView = findViewById(R.id.webV);
        webView.getSettings().setJavaScriptEnabled(true);
        // Lets media start without a tap, which autoplay in either branch relies on.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.setWebViewClient(new WebViewClient());
        if(hasAutoplay(videoUrl)) {
            webView.setBackgroundColor(0x00000000);
            // Escape the URL for the single-quoted src attribute
            String safeUrl = videoUrl.replace("&", "&amp;").replace("'", "&#39;");
            // Example: "v?a=1&autoplay=1" becomes "v?a=1&amp;autoplay=1"; a quote becomes &#39; so
            // it does not close the src attribute.
            String html =
                    "<html><body>"
                            + "<iframe width='100%' height='100%' src='" + safeUrl
                            + "' frameborder='0' allow='autoplay' allowfullscreen></iframe>" + "</body></html>";
            // The page comes from the html string rather than a network fetch, and only the
            // iframe's src makes a request.
            webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        }
        else{
            webView.setBackgroundColor(0x00000000);
            webView.setFocusableInTouchMode(false);
            webView.setFocusable(false);
            webView.getSettings().setEnableSmoothTransition(true);

// Set WebView Encoding
            webView.getSettings().setDefaultTextEncodingName("UTF-8");
            // Together with the next call, scripts on the page may open new windows.
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webView.getSettings().setSupportMultipleWindows(true);

// Enable Storage
            webView.getSettings().setDomStorageEnabled(true);

// Enabling Plug-ins
            webView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);

// Users Custom UserAgent
            webView.getSettings().setUserAgentString(model.getNote());
            // Returning false keeps each link the page follows inside this WebView instead of
            // handing it to another app.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return false;
                }
            });

// No extra headers are sent
            HashMap<String, String> extraHeaders = new HashMap<String, String>();

            // The map is empty, so loadUrl adds no request headers.
            webView.loadUrl(videoUrl,extraHeaders); //Load A Webpage Of Choice
        }
    }
}
