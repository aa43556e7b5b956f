/*
 * Loads the link passed in the intent in a WebView built in code, with JavaScript turned on.
 */
package com.zentavo.skins.for_.minecraft.activities;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Plays the YouTube link of the extra "youtubeID" in a WebView.
 */
public class YoutubePlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Without a WebViewClient, pages the site navigates to would open in an outside browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("youtubeID"));
    }
}
