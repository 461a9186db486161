/*
 * The web view that shows an ad page. load fetches the page off the UI thread with a
 * ContentLoadingTask and shows what comes back; the script that the task injects hands the page's
 * body to receiveInnerHTML of the SASIA_MRAID interface once the page has loaded, and only then is
 * the delegate told that the ad loaded. A link clicked in the page is an action: when the delegate
 * allows it, it opens in the external browser or in InterstitialWebActivity, and it finishes when
 * this view's window shows again. close asks the delegate, hides the page and tells the delegate.
 */
package com.ralnoro.ia.android.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

public class MRAIDWebView extends ViewGroup {

    public interface Delegate {
        void onActionFinished(MRAIDWebView adWebView);

        void onClosed(MRAIDWebView adWebView);

        void onExpandFinished(MRAIDWebView adWebView);

        void onLoadFailed(MRAIDWebView adWebView, int errorCode, String description, String failUrl);

        void onLoaded(MRAIDWebView adWebView);

        void onResizeFinished(MRAIDWebView adWebView);

        void useCustomClose(MRAIDWebView adWebView, boolean shouldUseCustomClose);

        boolean willBeginAction(MRAIDWebView adWebView, String url);

        boolean willClose(MRAIDWebView adWebView);

        boolean willExpand(MRAIDWebView adWebView, String url);

        boolean willResize(MRAIDWebView adWebView, Rect toRect);
    }

    public WebView webView;

    private final Delegate delegate;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ContentLoadingTask loadingTask;
    /** Counts the loads, so that the result of a load that a newer one replaced is dropped. */
    private int loadCount = 0;
    private String htmlContent;
    private boolean actionInBrowser = false;
    private boolean actionInProgress = false;

    public MRAIDWebView(Context context, Delegate delegate) {
        super(context);
        this.delegate = delegate;
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void receiveInnerHTML(final String html) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        htmlContent = html;
                        MRAIDWebView.this.delegate.onLoaded(MRAIDWebView.this);
                    }
                });
            }
        }, "SASIA_MRAID");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                beginAction(url);
                return true;
            }
        });
        addView(webView);
    }

    public void load(final String url) {
        if (loadingTask != null) {
            loadingTask.cancel();
        }
        final int load = ++loadCount;
        htmlContent = null;
        setVisibility(View.VISIBLE);
        loadingTask = new ContentLoadingTask(url, webView.getSettings().getUserAgentString(),
                new ContentLoadingTask.ContentLoadingListener() {
                    @Override
                    public void loadComplete(final String pageContent, final String error) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (load == loadCount) {
                                    showPage(url, pageContent, error);
                                }
                            }
                        });
                    }
                });
        new Thread(loadingTask, "ContentLoadingTask").start();
    }

    private void showPage(String url, String pageContent, String error) {
        loadingTask = null;
        if (pageContent == null || pageContent.isEmpty()) {
            delegate.onLoadFailed(this, WebViewClient.ERROR_UNKNOWN,
                    error == null ? "The ad page is empty" : error, url);
        } else {
            webView.loadDataWithBaseURL(url, pageContent, "text/html", "UTF-8", null);
        }
    }

    private void beginAction(String url) {
        if (!delegate.willBeginAction(this, url)) {
            return;
        }
        actionInProgress = true;
        Activity activity = getActivity();
        Context context = activity == null ? getContext() : activity;
        Intent intent;
        if (actionInBrowser) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        } else {
            intent = new Intent(context, InterstitialWebActivity.class)
                    .putExtra(InterstitialWebActivity.EXTRA_URL, url);
        }
        if (activity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The page's body as the page itself reported it; null until the ad has loaded. */
    public String htmlContent() {
        return htmlContent;
    }

    public void cancelAction() {
        actionInProgress = false;
    }

    public void close() {
        if (delegate.willClose(this)) {
            webView.stopLoading();
            setVisibility(View.GONE);
            if (getParent() instanceof AbstractAd) {
                ((AbstractAd) getParent()).closeView();
            }
            delegate.onClosed(this);
        }
    }

    /** Calls the page's function f with arg as a string and returns the script that ran. */
    public String executeJavaScript(String f, String arg) {
        String script = f + "(" + (arg == null ? "" : JSONObject.quote(arg)) + ")";
        webView.evaluateJavascript(script, null);
        return script;
    }

    /** The activity that shows this view, found through the chain of context wrappers. */
    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** The activity from which actions start. */
    public Activity getActionActivity() {
        return getActivity();
    }

    public boolean isActionInBrowser() {
        return actionInBrowser;
    }

    public void setActionInBrowser(boolean actionInBrowser) {
        this.actionInBrowser = actionInBrowser;
    }

    public boolean isActionInProgress() {
        return actionInProgress;
    }

    public void onVisibilityChange(boolean isVisible) {
        if (isVisible) {
            webView.onResume();
        } else {
            webView.onPause();
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Back from the browser or InterstitialWebActivity: the action is over.
        if (visibility == View.VISIBLE && actionInProgress) {
            actionInProgress = false;
            delegate.onActionFinished(this);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        webView.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        webView.layout(0, 0, r - l, b - t);
    }
}
