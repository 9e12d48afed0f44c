/*
 * Shows a web page in an in-app WebView with a themed toolbar and a progress bar that tracks page
 * loads. A caller may pass "url" and "title" extras; without a url, the screen loads the terms URL
 * from AppPrefs.
 */
package com.bradefen.store;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.bradefen.store.mobile.R;

import util.AppPrefs;

public class TermsActivity extends AppCompatActivity {


    private WebView webView;
    private String url,title;
    private ProgressBar progressBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Check if dark mode is enabled via SharedPreferences
        boolean darkMode = getSharedPreferences("push", MODE_PRIVATE).getBoolean("dark", false);

        // Apply the theme before calling super.onCreate() and setContentView()
        setTheme(darkMode ? R.style.AppThemeDark : R.style.AppThemeLight);

        // Now, call super.onCreate() and setContentView() with the chosen theme
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);
        androidx.appcompat.widget.Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(!darkMode ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.black_window_light));

        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The title extra is used only when a url extra is present, so a url with no title gives a
        // null title and no url gives "Terms".
        getSupportActionBar().setTitle((url != null) ? title : "Terms");

        progressBar = findViewById(R.id.progressBar);
        webView = findViewById(R.id.webView);
        webView.setWebViewClient(new TermsWebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        // JavaScript is on for whichever page loads, including a caller-supplied url.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url != null ? url : new AppPrefs().getTermsUrl());


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }


    /**
     * Inner rather than static, so it can reach the activity's progressBar; the bar shows at each
     * page start and hides at finish or error.
     */
    public class TermsWebViewClient extends WebViewClient{

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);

        }

        /**
         * This callback also fires for failed sub-resources of a page, so one failing image or
         * script can hide the bar while the page is still loading.
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            progressBar.setVisibility(View.GONE);
        }
    }
}
