package com.zentavo.skins.for_.minecraft.activities;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.zentavo.skins.for_.minecraft.utils.htmls.PrivatePolicy;

/**
 * Shows the privacy policy when the extra "type" is "private", else the HTML of the extra "html".
 */
public class WebActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        String html = "private".equals(getIntent().getStringExtra("type"))
                ? PrivatePolicy.getText(this) : getIntent().getStringExtra("html");
        // With a null base URL, relative links in the HTML have nothing to resolve against. The
        // text is read as UTF-8.
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }
}
