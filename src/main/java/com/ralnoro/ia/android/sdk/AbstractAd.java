/*
 * Base view for MRAID ads. It fills its parent, hosts one MRAIDWebView and forwards most
 * operations to it. The inner delegate receives web view events and relays them to the registered
 * AdDelegate, with the ad itself as source. On load it also classifies the HTML as a default or a
 * real ad, extracts the FCID, and lets subclasses inspect the HTML through processAdHTML before
 * the listener is told. Subclasses hook in through closeView, processAdHTML and useCustomClose.
 */
package com.ralnoro.ia.android.sdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;

abstract public class AbstractAd extends RelativeLayout {

    /**
     * Adapter installed on the MRAIDWebView. Every callback goes through getDelegate, so events
     * still have a receiver when no listener is set or when it has been collected.
     */
    public class AdMRAIDWebViewDelegate implements MRAIDWebView.Delegate {

        private AdMRAIDWebViewDelegate() {
        }

        @Override
        public void onActionFinished(MRAIDWebView adWebView) {
            getDelegate().onActionFinished(AbstractAd.this);
        }

        @Override
        public void onClosed(MRAIDWebView adWebView) {
            getDelegate().onClosed(AbstractAd.this);
        }

        @Override
        public void onExpandFinished(MRAIDWebView adWebView) {
            getDelegate().onExpandFinished(AbstractAd.this);
        }

        @Override
        public void onLoadFailed(MRAIDWebView adWebView, int errorCode, String description, String failUrl) {
            getDelegate().onLoadFailed(AbstractAd.this, errorCode, description, failUrl);
        }

        @Override
        public void onLoaded(MRAIDWebView adWebView) {
            String html = adWebView.htmlContent();
            // A marker of /FCID=- or /FCID=0 anywhere in the HTML marks a default ad, which counts
            // as not loaded and gets fcid 0.
            defaultLoaded = html.contains("/FCID=-") || html.contains("/FCID=0");
            loaded = !defaultLoaded;
            if (defaultLoaded) {
                fcid = 0;
            } else {
                int fcidStart = html.indexOf("/FCID=");
                if (fcidStart >= 0) {
                    try {
                        NumberFormat parser = NumberFormat.getIntegerInstance();
                        // Parsing starts just past the six characters of /FCID=, and NumberFormat
                        // stops at the first character it cannot use, so "/FCID=123/x" gives 123.
                        // Text with no leading digits throws, which sets fcid to -1.
                        Number fcidNumber = parser.parse(html.substring(fcidStart + 6));
                        fcid = fcidNumber.intValue();
                    } catch (Exception e) {
                        fcid = -1;
                    }
                } else {
                    fcid = -1;
                }
            }
            // Subclasses see the HTML before the listener is notified, so their processing is
            // complete by the time onLoaded or onDefaultLoaded fires.
            processAdHTML(html);
            if (defaultLoaded) {
                getDelegate().onDefaultLoaded(AbstractAd.this);
            } else {
                getDelegate().onLoaded(AbstractAd.this);
            }
        }

        @Override
        public void onResizeFinished(MRAIDWebView adWebView) {
            getDelegate().onResizeFinished(AbstractAd.this);
        }

        @Override
        public void useCustomClose(MRAIDWebView adWebView, boolean shouldUseCustomClose) {
            AbstractAd.this.useCustomClose(shouldUseCustomClose);
        }

        @Override
        public boolean willBeginAction(MRAIDWebView adWebView, String url) {
            return getDelegate().willBeginAction(AbstractAd.this, url);
        }

        @Override
        public boolean willClose(MRAIDWebView adWebView) {
            return getDelegate().willClose(AbstractAd.this);
        }

        @Override
        public boolean willExpand(MRAIDWebView adWebView, String url) {
            return getDelegate().willExpand(AbstractAd.this, url);
        }

        @Override
        public boolean willResize(MRAIDWebView adWebView, Rect toRect) {
            return getDelegate().willResize(AbstractAd.this, toRect);
        }

    }

    private final String TAG = "AbstractAd";

    protected MRAIDWebView mraidView;
    private AdMRAIDWebViewDelegate mraidViewDelegate;

    /**
     * The listener is held weakly so the ad does not keep it alive; benignDelegate stands in when
     * the reference is empty or cleared.
     */
    protected WeakReference<AdDelegate> delegate = new WeakReference<AdDelegate>(null);
    protected AdDelegate benignDelegate = new AdDelegate();

    private boolean loaded = false;
    private boolean defaultLoaded = false;
    /**
     * Null until a load completes. It then holds 0 for a default ad, the parsed value, or -1 when
     * there is no marker or no number.
     */
    private Integer fcid = null;

    public AbstractAd(Context context) {
        super(context);
        initView(context);
    }

    public AbstractAd(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AbstractAd(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        Log.d(TAG, "Initializing AbstractAd");
        benignDelegate = new AdDelegate();
        // The adapter must exist before MRAIDWebView is built, because it is passed to that
        // constructor.
        mraidViewDelegate = new AdMRAIDWebViewDelegate();
        setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mraidView = new MRAIDWebView(context, mraidViewDelegate);
        this.addView(mraidView);
    }

    public void cancelAction() {
        mraidView.cancelAction();
    }

    public void close() {
        mraidView.close();
    }

    public void closeView() {
        // Override in subclass
    }

    public String executeJavaScript(String f, String arg) {
        return mraidView.executeJavaScript(f, arg);
    }

    public Activity getActionActivity() {
        return mraidView.getActionActivity();
    }

    public AdDelegate getDelegate() {
        AdDelegate dl = delegate.get();
        return dl == null ? benignDelegate : dl;
    }

    public Activity getParentActivity() {
        return mraidView.getActivity();
    }

    public WebView getWebView() {
        return mraidView.webView;
    }

    public Integer fcid() {
        return fcid;
    }

    public boolean isActionInBrowser() {
        return mraidView.isActionInBrowser();
    }

    public boolean isActionInProgress() {
        return mraidView.isActionInProgress();
    }

    public boolean isDefaultLoaded() {
        return defaultLoaded;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Clears the result of any earlier load first, so isLoaded, isDefaultLoaded and fcid describe
     * the new request only once onLoaded runs. The web view loads the request's full URL, tags
     * included.
     */
    public void load(AdRequest request) {
        defaultLoaded = false;
        loaded = false;
        fcid = null;
        mraidView.load(request.toString());
    }

    public void onVisibilityChange(boolean isVisible) {
        mraidView.onVisibilityChange(isVisible);
    }

    public void processAdHTML(String responseHTML) {
        // Override in subclass
    }

    public void setActionInBrowser(boolean actionInBrowser) {
        mraidView.setActionInBrowser(actionInBrowser);
    }

    /**
     * The listener is wrapped weakly; passing null makes getDelegate fall back to benignDelegate.
     */
    public void setDelegate(AdDelegate delegate) {
        this.delegate = new WeakReference<AdDelegate>(delegate);
    }

    /**
     * Sets the WebView's initial scale directly, without going through MRAIDWebView.
     */
    public void setScale(int scale) {
        mraidView.webView.setInitialScale(scale);
    }

    public void useCustomClose(boolean shouldUseCustomClose) {
        // Override in subclass
    }

}
