/*
 * Shows an HTML challenge in a WebView and fills received one-time codes into it. onCreateView
 * loads the page and sets webView. onViewCreated starts listening for a code and creates a
 * receiver whose kind-1 ValidatorAdapter hands the code to webView. onStop swaps in the refresh
 * page for version 2.1.0, and onDetach unregisters the receiver.
 */
package com.brirara.android;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.solvafen.SUPREME.R;

import sms.SmsBroadcastReceiver;

/**
 * Challenge fragment that shows the HTML content of the challenge
 */
public class HtmlChallengeFragment extends BaseChallengeFragment {
    public static final int DEFAULT_CODE;

    static {
        DEFAULT_CODE = 0;
    }

    public WebView webView;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_three_ds_html, container, false);
        bindViews(view);
        applyUiCustomization();
        String html = uiData.acsHtmlData;
        webView = (WebView) view.findViewById(R.id.webview);
        Log.d("com.brirara.android.e0", "Is used DefaultWebViewClient");
        webView.setWebViewClient(new HtmlChallengeWebViewClient(this));
        // With a null base URL the markup is loaded with no origin against which relative links
        // would resolve.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        // The superclass runs only after the page is loaded, and its returned view is ignored; the
        // inflated layout is what is shown.
        super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (uiCustomization != null) {
            Context context = getContext();
            try {
                // Unregistering a receiver that was never registered throws
                // IllegalArgumentException, so detaching before registration is tolerated.
                context.unregisterReceiver(uiCustomization);
            }
            catch (Exception e) {
                // the receiver is not registered
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();

        String placeholderHtml = uiData.acsHtmlRefreshData;

        // The page is replaced only for 2.1.0 transactions, and only when refreshHtml is set.
        if (placeholderHtml != null && acsContext.messageVersion == MessageVersion.V2_1_0) {
            webView.loadDataWithBaseURL(null, placeholderHtml, "text/html", "utf-8", null);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ValidatorAdapter codeListener = new ValidatorAdapter(1, this);
        // The receiver is kept in uiCustomization so that onDetach can unregister it later.
        uiCustomization = new SmsBroadcastReceiver(codeListener, 6);
        Context context = getContext();
        tasks.PendingTask task = new otpclient.OtpClient(context, otpapi.OtpApi.API, apiclient.DefaultApiOptions.NONE, apiclient.ClientSettings.DEFAULT).startListening();
        SmsRetriever successListener = new SmsRetriever(uiCustomization, context, 3);
        task.addOnSuccessListener(tasks.CallbackExecutors.DEFAULT, successListener);
        // If listening cannot start, the kind-5 listener only logs the failure.
        task.addOnFailureListener(new ValidatorAdapter(5, uiCustomization));
    }
}
