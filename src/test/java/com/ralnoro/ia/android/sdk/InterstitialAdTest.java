/*
 * Drives InterstitialAd against a local AdServer inside a started MainActivity. An ad loads its
 * page, the test plays the page's script by hand through the SASIA_MRAID bridge, and then checks
 * the recorded delegate callbacks, the click handling and the closing. A second test covers a spot
 * with no creative, which gives the default callback, and an unknown spot, which fails. The last
 * test checks how AdRequest builds URLs and how ContentLoadingTask wraps a bare fragment. Each
 * test gets a fresh server and activity, and afterwards the server and the collector singleton are
 * stopped.
 */
package com.ralnoro.ia.android.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.solvafen.supreme.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import adserver.AdServer;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdTest {

    /** Records the ad's callbacks in order. */
    public static class RecordingDelegate extends AdDelegate {
        /**
         * The tests compare the whole list, so any extra, missing or reordered callback fails
         * them.
         */
        public final List<String> calls = new ArrayList<>();

        @Override public void onLoaded(AbstractAd ad) { calls.add("loaded"); }
        @Override public void onDefaultLoaded(AbstractAd ad) { calls.add("default"); }
        @Override public void onLoadFailed(AbstractAd ad, int code, String title, String message) { calls.add("failed " + title); }
        @Override public void onClosed(AbstractAd ad) { calls.add("closed"); }
        @Override public void onActionFinished(AbstractAd ad) { calls.add("finished"); }
        /**
         * Returning true lets the action go ahead, and the click then opens
         * InterstitialWebActivity. The entry records the URL the ad was asked to open.
         */
        @Override public boolean willBeginAction(AbstractAd ad, String url) { calls.add("action " + url); return true; }
    }

    private AdServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = new AdServer();
        // Spot home serves creative 7, which the load test reads back as the fcid. Spot empty has
        // no creative, which yields the default ad.
        server.addSpot("home", new AdServer.Creative(7, "task1", "Buy now"));
        server.addSpot("empty");
        // setup takes the activity through create, start and resume, so it has a window and a
        // content view before any ad is added.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // The app's start initialized the collector, whose singleton outlives the test.
        com.ralnoro.mkt.mobile.sdk.SASCollector.getInstance().shutdown();
        server.stop();
    }

    /** Waits for the page fetch, then plays the page's script: it hands its body to SASIA_MRAID. */
    public static ShadowWebView.LoadDataWithBaseURL runPage(AbstractAd ad, List<String> calls) throws Exception {
        ShadowWebView web = shadowOf(ad.getWebView());
        // Loops at most 500 times at 10 ms, about 5 s. It stops early once a page reaches the
        // WebView or a callback has arrived, as with a failed load that never produces a page.
        for (int i = 0; i < 500 && web.getLastLoadDataWithBaseURL() == null && calls.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ShadowWebView.LoadDataWithBaseURL page = web.getLastLoadDataWithBaseURL();
        if (page != null) {
            // Takes the text between the end of the opening body tag and the closing tag. For
            // example, "<body style=...>X</body>" gives X, which is the body handed to
            // receiveInnerHTML.
            String body = page.data.substring(page.data.indexOf('>', page.data.indexOf("<body")) + 1,
                    page.data.lastIndexOf("</body>"));
            Object bridge = web.getJavascriptInterface("SASIA_MRAID");
            Method receive = bridge.getClass().getMethod("receiveInnerHTML", String.class);
            // getMethod finds only public methods, but calling one still needs setAccessible when
            // the bridge's own class is not public.
            receive.setAccessible(true);
            receive.invoke(bridge, body);
            // Idles again so that anything the bridge posted to the main looper runs before the
            // caller checks the callbacks.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Returns null when no page was loaded, as for a failed request.
        return page;
    }

    private InterstitialAd show(RecordingDelegate delegate, String url) throws Exception {
        InterstitialAd ad = new InterstitialAd(activity);
        ad.setDelegate(delegate);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(ad);
        ad.load(new AdRequest(url));
        return ad;
    }

    @Test
    public void loadsAdShowsItFollowsClickAndCloses() throws Exception {
        RecordingDelegate delegate = new RecordingDelegate();
        InterstitialAd ad = show(delegate, server.url() + "/ad/home");
        ShadowWebView.LoadDataWithBaseURL loaded = runPage(ad, delegate.calls);

        assertTrue(loaded.data, loaded.data.startsWith("<html><head>\n<script type=\"text/javascript\">"));
        assertEquals(server.url() + "/ad/home", loaded.baseUrl);
        assertEquals(List.of("loaded"), delegate.calls);
        assertTrue(ad.isLoaded());
        assertEquals(Integer.valueOf(7), ad.fcid());

        String link = server.url() + "/click/FCID=7";
        // Calling the WebViewClient directly plays a tap on the link. The true result means the ad
        // handled the URL itself, here by starting the in-app browser activity.
        assertTrue(shadowOf(ad.getWebView()).getWebViewClient().shouldOverrideUrlLoading(ad.getWebView(), link));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(InterstitialWebActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(link, started.getStringExtra(InterstitialWebActivity.EXTRA_URL));
        // Robolectric only records the started intent, so the browser is built from it by hand to
        // check that it loads the link.
        InterstitialWebActivity browser = Robolectric.buildActivity(InterstitialWebActivity.class, started).setup().get();
        android.webkit.WebView page = (android.webkit.WebView) ((ViewGroup) browser.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(link, shadowOf(page).getLastLoadedUrl());
        assertTrue(ad.isActionInProgress());
        // The browser hides the app's window, then the user comes back (the window manager's part).
        activity.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.GONE);
        activity.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        assertFalse(ad.isActionInProgress());

        // Child 1 is the close button. After the click, both it and child 0 are hidden.
        Button close = (Button) ad.getChildAt(1);
        close.performClick();
        // finished comes from the return to the app and closed comes from the button; no second
        // load or failure callback occurs in between.
        assertEquals(List.of("loaded", "action " + link, "finished", "closed"), delegate.calls);
        assertEquals(View.GONE, close.getVisibility());
        assertEquals(View.GONE, ad.getChildAt(0).getVisibility());
    }

    @Test
    public void defaultAdAndMissingSpot() throws Exception {
        RecordingDelegate delegate = new RecordingDelegate();
        InterstitialAd ad = show(delegate, server.url() + "/ad/empty");
        ShadowWebView.LoadDataWithBaseURL page = runPage(ad, delegate.calls);
        // Even the default ad arrives as a page with the script head, yet isLoaded stays false and
        // fcid is 0 rather than null.
        assertTrue(page.data, page.data.startsWith("<html><head>\n<script"));
        assertEquals(List.of("default"), delegate.calls);
        assertFalse(ad.isLoaded());
        assertEquals(Integer.valueOf(0), ad.fcid());

        RecordingDelegate failing = new RecordingDelegate();
        InterstitialAd missing = show(failing, server.url() + "/ad/nowhere");
        runPage(missing, failing.calls);
        assertEquals(1, failing.calls.size());
        // An unknown spot makes the fetch fail, and the failure title starts with the exception's
        // class. No page reaches the WebView.
        assertTrue(failing.calls.get(0), failing.calls.get(0).startsWith("failed java.io.FileNotFoundException"));
        // A request that never produced a page gives a null fcid, unlike the 0 of a default ad.
        assertEquals(null, missing.fcid());
    }

    @Test
    public void adRequestUrlsAndPagePreparation() throws Exception {
        Map<String, String> tags = new LinkedHashMap<>();
        tags.put("sz", "300x250");
        // A null value adds the bare key, as the expected /k shows.
        tags.put("k", null);
        AdRequest byDomain = new AdRequest("ads.example", "42", tags);
        // With a domain and a site id, the URL is http, the domain, the id, hserver, and then each
        // tag as key=value in insertion order. baseURL keeps only the scheme and host.
        assertEquals("http://ads.example/42/hserver/sz=300x250/k", byDomain.toString());
        assertEquals("http://ads.example", byDomain.baseURL());
        AdRequest byUrl = new AdRequest("https://ads.example:8443/ad/home", tags);
        assertEquals("https://ads.example:8443/ad/home/sz=300x250/k", byUrl.toString());
        // baseURL drops the port as well as the path, so 8443 is gone.
        assertEquals("https://ads.example", byUrl.baseURL());

        // A bare fragment gets a head with the script and a margin-free body.
        List<String> prepared = new ArrayList<>();
        ContentLoadingTask task = new ContentLoadingTask(byUrl.toString(), "ua", (page, error) -> prepared.add(page));
        // Result is an inner class, so it needs the task instance. onPostExecute is called
        // directly, so no fetch runs.
        ContentLoadingTask.Result bare = task.new Result();
        bare.pageContent = "<a href=\"x\">ad</a>";
        task.onPostExecute(bare);
        assertTrue(prepared.get(0), prepared.get(0).startsWith("<head>\n<script type=\"text/javascript\">"));
        // The prepared page has no html element: the script goes into a new head, placed before a
        // margin-free body that wraps the fragment.
        assertTrue(prepared.get(0), prepared.get(0).endsWith("</head>\n<body style=\"margin: 0; padding: 0;\">\n<a href=\"x\">ad</a></body>\n"));
    }
}
