/*
 * Limits a WebView to filling a one-time code. The constructor turns off JavaScript, content
 * access and caching. The overridden getSettings returns null and addJavascriptInterface adds
 * nothing, so outside callers can neither reach the settings nor add interfaces. fillOneTimeCode
 * turns JavaScript on only around one evaluateJavascript call.
 */
package com.brirara.android;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Web view provided by 3DS SDK for allowing input one-time-code.
 * Contains only possibility to fill one-time-code.
 */
final class ThreeDsSdkWebView extends WebView {

    public ThreeDsSdkWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // super.getSettings() is used throughout because this class's own getSettings returns
        // null.
        super.getSettings().setJavaScriptEnabled(false);
        super.getSettings().setAllowContentAccess(false);
        super.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    @Override
    public final WebSettings getSettings() {
        return null;
    }

    @Override
    public final void addJavascriptInterface(Object object, String name) {
    }

    /**
     * Fills input with autocomplete='one-time-code' with provided one-time-code
     *
     * @param oneTimeCode to be filled in input
     */
    public final void fillOneTimeCode(String oneTimeCode) {
        // escape the code so that it cannot leave the JavaScript string literal
        String escapedCode = oneTimeCode == null ? null : oneTimeCode.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
        // For example, it's becomes it\'s inside the quoted literal. The finally block turns
        // JavaScript off again even if formatting or evaluation throws.
        try {
            super.getSettings().setJavaScriptEnabled(true);
            // The script changes only the first input element, and only when its autocomplete
            // attribute is one-time-code; otherwise the page is left as it is.
            String script = String.format(
                "if (!!document.getElementsByTagName('input').item(0) && document.getElementsByTagName('input').item(0).getAttribute('autocomplete') === 'one-time-code') {\n" +
                    "    document.getElementsByTagName('input').item(0).value = '%s';\n" +
                    "}",
                escapedCode);
            evaluateJavascript(script, null);
        } finally {
            super.getSettings().setJavaScriptEnabled(false);
        }
    }
}
