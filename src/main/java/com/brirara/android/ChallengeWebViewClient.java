/*
 * Confines a challenge WebView to inline data content and routes challenge callback URLs to
 * dispatchUrl. Every other request is answered with an empty HTML page, and the WebView is never
 * allowed to navigate on its own.
 */
package com.brirara.android;

import android.util.Log;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.io.ByteArrayInputStream;

public abstract class ChallengeWebViewClient extends BaseChallengeWebViewClient {
    public static final String tag = BaseChallengeWebViewClient.class.getSimpleName();

    public ChallengeWebViewClient(HtmlChallengeFragment fragment) {
        // Stores the fragment in the field inherited from BaseChallengeWebViewClient.
        this.fragment = fragment;
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // challenge callbacks are dispatched, inline data loads, everything else gets an empty response
        String lowerCaseUrl = url.toLowerCase();
        // Matching uses the lowercased URL, but dispatchUrl gets the original; a dispatched URL
        // then falls through, is logged as skipped and also receives the empty response.
        if (lowerCaseUrl.startsWith("https://emv3ds/challenge")) {
            this.dispatchUrl(url);
        } else if (lowerCaseUrl.startsWith("data:text/html") || lowerCaseUrl.startsWith("data:image/")) {
            return null;
        }

        Log.d("j", "*************SKIPPED INTERCEPTED URL****************");
        Log.d("j", url);
        return new WebResourceResponse("text/html", "utf-8", new ByteArrayInputStream(new byte[0]));
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.toLowerCase().startsWith("https://emv3ds/challenge")) {
            this.dispatchUrl(url);
        } else {
            Log.d(tag, "*************SKIPPED LOADING URL****************");
            Log.d(tag, url);
        }

        // Always true, so the WebView itself loads nothing here, whether the URL was dispatched or
        // only logged.
        return true;
    }

    @Override
    public final void onLoadResource(WebView view, String url) {
    }
}
