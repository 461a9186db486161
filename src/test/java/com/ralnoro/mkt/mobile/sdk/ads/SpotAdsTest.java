/*
 * Tests the spot ad views under Robolectric against local ad and collector servers, checking both
 * the delegate callbacks an ad makes and the spot events that reach the collector. setUp empties
 * the events store and starts both servers. It registers one spot with a creative and one without,
 * builds MainActivity, and then points the collector and the ad-server preference at the local
 * URLs. Each test loads a spot, drives the ad through InterstitialAdTest.runPage, and reads the
 * collector's events back through spotEvents, which polls until enough have arrived.
 */
package com.ralnoro.mkt.mobile.sdk.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.Button;

import com.ralnoro.ia.android.sdk.AbstractAd;
import com.ralnoro.ia.android.sdk.InterstitialAdTest;
import com.ralnoro.ia.android.sdk.InterstitialAdTest.RecordingDelegate;
import com.ralnoro.mkt.mobile.sdk.InternalSingleton;
import com.ralnoro.mkt.mobile.sdk.SASCollector;
import com.ralnoro.mkt.mobile.sdk.database.EventsDataSource;
import com.solvafen.supreme.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adserver.AdServer;
import collectorserver.CollectorServer;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

@RunWith(RobolectricTestRunner.class)
public class SpotAdsTest {
    /**
     * The servers and the activity are made fresh for each test in setUp, and both servers are
     * stopped in tearDown.
     */
    private CollectorServer collectorServer;
    private AdServer adServer;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Clears the shared events store before each test, opening it only for the delete.
        EventsDataSource eds = EventsDataSource.getInstance();
        eds.open();
        eds.deleteAll();
        eds.close();
        collectorServer = new CollectorServer("tenant1");
        adServer = new AdServer();
        // The home spot serves one creative with id 7 and task task1, which later appear as
        // creative_id 7 and task_id task1 in spot events; the empty spot is registered with no
        // creative.
        adServer.addSpot("home", new AdServer.Creative(7, "task1", "Buy now"));
        adServer.addSpot("empty");
        // The activity is built first, and the ad-server URL is then written through its context
        // with commit, which stores it synchronously before any ad loads.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SASCollector.getInstance().setTagServer(collectorServer.url());
        SASCollector.getInstance().setTenantID("tenant1");
        activity.getSharedPreferences(InternalSingleton.PREFS, 0).edit()
                .putString("ad.server", adServer.url()).commit();
    }

    @After
    public void tearDown() {
        SASCollector.getInstance().shutdown();
        collectorServer.stop();
        adServer.stop();
    }

    /** The spot events that reached the collector's server, as "type attributes". */
    private List<String> spotEvents(int count) throws InterruptedException {
        List<String> events = new ArrayList<>();
        for (int i = 0; i < 200 && events.size() < count; i++) {
            Thread.sleep(25);
            // Cleared each round so that events read in an earlier round are not added twice.
            events.clear();
            for (Map<String, Object> event : collectorServer.events()) {
                Map<?, ?> attributes = (Map<?, ?>) event.get("eventAttributes");
                // Each entry is the type followed by spot_id, creative_id, task_id and uri, with
                // an absent attribute printed as null, e.g. spot_requested home null null null.
                events.add(event.get("eventType") + " " + attributes.get("spot_id") + " "
                        + attributes.get("creative_id") + " " + attributes.get("task_id") + " " + attributes.get("uri"));
            }
            // Non-spot events are dropped only after the list is built, so count is compared
            // against spot events alone.
            events.removeIf(e -> !e.startsWith("spot_"));
        }
        return events;
    }

    @Test
    public void interstitialReportsItsSpotEvents() throws Exception {
        SASCollectorInterstitialAd ad = new SASCollectorInterstitialAd(activity);
        RecordingDelegate delegate = new RecordingDelegate();
        ad.setDelegate(delegate);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(ad);
        Map<String, String> tags = new HashMap<>();
        tags.put("sz", "ab");
        ad.load("home", tags);
        InterstitialAdTest.runPage(ad, delegate.calls);

        // peekFirst is the earliest request the ad server recorded; its value differs from the one
        // in the caller's map, and the map itself is asserted unchanged.
        assertEquals("sz=YWI", adServer.requestedTags.peekFirst());
        assertEquals(Map.of("sz", "ab"), tags);
        // The link is on the ad server with FCID=7, the creative's id, and is passed straight to
        // the WebView client as a tapped link; the button at child index 1 then closes the ad.
        String link = adServer.url() + "/click/FCID=7";
        shadowOf(ad.getWebView()).getWebViewClient().shouldOverrideUrlLoading(ad.getWebView(), link);
        ((Button) ad.getChildAt(1)).performClick();
        assertEquals(List.of("loaded", "action " + link, "closed"), delegate.calls);
        // spot_requested carries no creative or task, and only the click event carries the link as
        // its uri.
        assertEquals(List.of("spot_requested home null null null", "spot_change home 7 task1 null",
                "spot_viewable home 7 task1 null", "spot_clicked home 7 task1 " + link,
                "spot_closed home 7 task1 null"), spotEvents(5));
    }

    @Test
    public void defaultAdAndUnknownSpot() throws Exception {
        SASCollectorInterstitialAd ad = new SASCollectorInterstitialAd(activity);
        RecordingDelegate delegate = new RecordingDelegate();
        ad.setDelegate(delegate);
        // The empty spot has no creative, so the delegate's only call is default.
        ad.load("empty", null);
        InterstitialAdTest.runPage(ad, delegate.calls);
        assertEquals(List.of("default"), delegate.calls);

        // An unknown spot gets only spot_requested, with no default_delivered event and no new
        // delegate call, as the final check of calls shows.
        ad.load("nowhere", null);
        assertEquals(List.of("spot_requested empty null null null", "spot_default_delivered empty null null null",
                "spot_requested nowhere null null null"), spotEvents(3));
        assertEquals(List.of("default"), delegate.calls);
    }

    @Test
    public void flutterAdViewsLoadTheirSpots() throws Exception {
        FlutterEngine engine = activity.getFlutterEngine();
        // Both ad views are built through the engine's platform view registry by view type name,
        // each with spotID home.
        PlatformView inline = engine.getPlatformViewRegistry().createView("inlineAdView", 1,
                Map.of("spotID", "home"));
        AbstractAd inlineAd = (AbstractAd) inline.getView();
        InterstitialAdTest.runPage(inlineAd, new ArrayList<>());
        assertTrue(inlineAd.isLoaded());

        PlatformView interstitial = engine.getPlatformViewRegistry().createView("interstitialAdView", 2,
                Map.of("spotID", "home"));
        AbstractAd interstitialAd = (AbstractAd) interstitial.getView();
        List<Object> replies = new ArrayList<>();
        MethodChannel.Result result = new MethodChannel.Result() {
            @Override public void success(Object value) { replies.add("success " + value); }
            @Override public void error(String code, String message, Object details) { replies.add(code); }
            @Override public void notImplemented() { replies.add("notImplemented"); }
        };
        // showAd answers success with null and hideAd is not implemented; both are sent before the
        // interstitial's page runs.
        engine.getDartExecutor().invokeMethod("interstitial_controller_channel", "showAd", null, result);
        engine.getDartExecutor().invokeMethod("interstitial_controller_channel", "hideAd", null, result);
        assertEquals(List.of("success null", "notImplemented"), replies);
        InterstitialAdTest.runPage(interstitialAd, new ArrayList<>());
        // The registry's view still returns the same ad after the page runs, and fcid() reports
        // the home creative's id, 7.
        assertSame(interstitialAd, interstitial.getView());
        assertTrue(interstitialAd.isLoaded());
        assertEquals(Integer.valueOf(7), interstitialAd.fcid());
    }
}
