/*
 * Opens a support chat page in a web view, sending the app key and the stored user's id and email
 * as request headers. onCreate must assign chatView before initChat runs. initChat loads nothing
 * unless SessionManager holds at least one user and one profile, and in that case the page stays
 * blank.
 */
package com.bradefen.store;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bradefen.store.mobile.R;

import im.delight.android.webview.AdvancedWebView;

import responses.Toaster;

import data.SessionManager;

public class LiveChatActivity extends Activity {
    /**
     * Email of the user the chat was loaded for; it stays empty when no user is stored.
     */
    String chatUserEmail = "";
    private AdvancedWebView chatView;

    private void initChat() {
        SessionManager sessionManager = new SessionManager(this);
        if (sessionManager.getUserCount() > 0 && sessionManager.getProfileCount() > 0) {
            Toaster user = sessionManager.getCurrentUser();
            this.chatUserEmail = user.getEmail();
            loadChat(AppConfig.getApiKey(), user.getUserId(), user.getEmail());
        }
    }

    private void loadChat(String apiKey, String id, String email) {
        this.chatView.addHttpHeader("app-key", apiKey);
        this.chatView.addHttpHeader("user-id", id);
        this.chatView.addHttpHeader("email", email);
        this.chatView.loadUrl("https://support.example");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        this.chatView.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {
        // The web view returns false when it used the press itself, for example to go back in its
        // page history; only a true result lets the activity close.
        if (!this.chatView.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @SuppressLint({"SetJavaScriptEnabled"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_chat);
        this.chatView = findViewById(R.id.web);
        // JavaScript is enabled for the chat page, while mixed content stays blocked.
        this.chatView.setMixedContentAllowed(false);
        this.chatView.getSettings().setJavaScriptEnabled(true);
        initChat();
    }
}
