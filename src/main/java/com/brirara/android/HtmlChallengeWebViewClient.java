/*
 * Stops the challenge WebView from loading anything external. Challenge URLs go to dispatchUrl,
 * inline data: HTML and images load normally, and every other request is logged and answered with
 * an empty HTML body.
 */
package com.brirara.android;

import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.io.ByteArrayInputStream;

public final class HtmlChallengeWebViewClient extends ChallengeWebViewClient {

    public HtmlChallengeWebViewClient(HtmlChallengeFragment fragment) {
        super(fragment);
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString().toLowerCase();
        // The lowercased URL is only matched; dispatchUrl receives it as it was. After dispatch the
        // request still gets the empty response.
        if (url.startsWith("https://emv3ds/challenge")) {
            dispatchUrl(request.getUrl().toString());
        } else if (url.startsWith("data:text/html") || url.startsWith("data:image/")) {
            return null;
        }
        Log.d("j", "*************SKIPPED INTERCEPTED URL****************");
        Log.d("j", url);
        ByteArrayInputStream emptyData = new ByteArrayInputStream(new byte[0]);
        return new WebResourceResponse("text/html", "utf-8", emptyData);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        if (url.toLowerCase().startsWith("https://emv3ds/challenge")) {
            dispatchUrl(url);
        } else {
            Log.d("v", "*************SKIPPED LOADING URL****************");
            Log.d("v", url);
        }
        // Returning true always cancels the navigation; here dispatchUrl receives the URL in its
        // original case.
        return true;
    }
}
