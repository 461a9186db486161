/*
 * The in-app browser for an ad's click-through: shows the page named by the EXTRA_URL extra, and
 * follows further links in place. Back leaves it, which ends the ad's action.
 */
package com.ralnoro.ia.android.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class InterstitialWebActivity extends Activity {

    public static final String EXTRA_URL = "com.ralnoro.ia.android.sdk.URL";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
