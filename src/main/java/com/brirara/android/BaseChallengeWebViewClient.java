/*
 * Forwards call-back URLs from a WebView to the owning fragment's challenge handler on the UI
 * thread.
 */
package com.brirara.android;

import android.net.Uri;
import android.webkit.WebViewClient;

/**
 * WebViewClient that dispatches call-back URLs to the fragment's handler.
 */
public abstract class BaseChallengeWebViewClient extends WebViewClient {

    public HtmlChallengeFragment fragment;

    /**
     * dispatch the call-back URL.
     *
     * @param callbackUrl
     */
    public final void dispatchUrl(final String callbackUrl) {
        final Uri uri = Uri.parse(callbackUrl);


        // fragment must be set and attached, since getActivity is dereferenced; DispatchRunnable
        // in mode 0 hands the URL's query string to fragment.challengeHandler.
        fragment.getActivity().runOnUiThread(
                new DispatchRunnable(this, uri, 0));
    }

}
