/*
 * Runs the SASCollector singleton against a local CollectorServer and records the type of each
 * event the collector reports as delivered. The tests check event decoration, offline queueing in
 * EventsDataSource, focus and notification-open tracking across two activities, identity,
 * session-binding URLs and detaching. Before each test, startServer empties the offline store and
 * points the singleton at a new server; shutDown stops both afterwards. Waits poll with await,
 * which only sleeps and never idles a looper. GeofenceTest's counterpart, by contrast, does idle
 * one.
 */
package com.ralnoro.mkt.mobile.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import collectorserver.CollectorServer;

import com.ralnoro.mkt.mobile.sdk.database.EventsDataSource;
import com.ralnoro.mkt.mobile.sdk.offline.OfflineEventManager;
import com.solvafen.supreme.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class CollectorTest {
    private CollectorServer server;
    /**
     * The event callback may append from another thread while the test thread reads, hence
     * CopyOnWriteArrayList.
     */
    private final List<String> delivered = new CopyOnWriteArrayList<>();
    private final SASCollector collector = SASCollector.getInstance();

    @Before
    public void pointAtServer() throws Exception {
        server = startServer("tenant1", delivered);
    }

    /** Points the started app's collector at a new server stand-in, reporting deliveries to the list. */
    public static CollectorServer startServer(String tenant, List<String> delivered) throws Exception {
        // The offline store outlives an app run; start each test without the events of earlier ones.
        EventsDataSource eds = EventsDataSource.getInstance();
        // The store is opened only for the deleteAll and closed again, the same pattern stored()
        // follows.
        eds.open();
        eds.deleteAll();
        eds.close();
        CollectorServer server = new CollectorServer(tenant);
        SASCollector collector = SASCollector.getInstance();
        collector.setTagServer(server.url());
        collector.setTenantID(tenant);
        collector.setApplicationID("app1");
        // delivered::add receives one String per delivered event, which the assertions compare
        // against event types.
        collector.setEventCallback(delivered::add);
        return server;
    }

    @After
    public void shutDown() {
        collector.shutdown();
        server.stop();
    }

    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Runs at most 200 rounds of 25 ms, about 5 s. The condition is checked once more
        // afterwards, so a condition met during the last sleep still passes.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
        }
        assertTrue("condition not met in time ", condition.getAsBoolean());
    }

    private List<String> serverEventTypes() {
        List<String> types = new ArrayList<>();
        for (Map<String, Object> event : server.events()) {
            types.add((String) event.get("eventType"));
        }
        return types;
    }

    @SuppressWarnings("unchecked")
    private <T> T field(String type, String field) {
        for (Map<String, Object> event : server.events()) {
            if (type.equals(event.get("eventType"))) {
                // Returns the field of the first event of that type only. The unchecked cast
                // leaves the type to the caller, for example a Map for eventAttributes.
                return (T) event.get(field);
            }
        }
        // The message lists every type that did arrive, to show what came instead.
        throw new AssertionError("no event " + type + " in " + serverEventTypes());
    }

    private Map<String, String> attributes(String type) {
        return field(type, "eventAttributes");
    }

    @Test
    public void eventsAreDecoratedDeliveredAndReported() throws Exception {
        collector.addAppEvent("purchase", Collections.singletonMap("sku", "A1"));
        collector.newPage("home");
        await(() -> delivered.size() == 2);

        assertEquals(List.of("purchase", "load"), delivered);
        Map<String, String> purchase = attributes("purchase");
        assertEquals("A1", purchase.get("sku"));
        // Flags differ by kind of event: ns|nl for this app event, and only nl for the page load
        // below.
        assertEquals("ns|nl", purchase.get("flags"));
        assertEquals("Android", purchase.get("mobile_platform"));
        Map<String, String> load = attributes("load");
        // The page name is prefixed with the application id set in startServer, e.g. app1/home.
        assertEquals("app1/home", load.get("uri"));
        assertEquals("nl", load.get("flags"));
    }

    @Test
    public void eventsWaitOfflineAndGoOutOnTheNextConnectedCycle() throws Exception {
        // With the server unavailable, both events go to the offline store, and the wait counts
        // the stored rows rather than the server's events.
        server.setAvailable(false);
        SASCollectorEvent purchase = new SASCollectorEvent("purchase");
        purchase.addCartItem(Map.of("sku", "A1", "qty", "2"));
        purchase.addCartItem(Map.of("sku", "B7"));
        collector.addAppEvents(List.of(purchase, new SASCollectorEvent("offline2")));
        await(() -> stored() == 2);
        assertTrue(server.events().isEmpty());

        server.setAvailable(true);
        // Adding one event while connected also sends the two stored ones, so three arrive at the
        // server.
        collector.addAppEvent(new SASCollectorEvent("online"));
        await(() -> server.events().size() == 3);
        assertTrue(serverEventTypes().containsAll(List.of("purchase", "offline2", "online")));
        // Cart items keep their order and their maps through storing and resending.
        assertEquals(List.of(Map.of("sku", "A1", "qty", "2"), Map.of("sku", "B7")), field("purchase", "cartItems"));
        assertEquals(0, stored());
    }

    private static int stored() {
        EventsDataSource eds = EventsDataSource.getInstance();
        // The open, count and close run under the data source's lock, so another thread that locks
        // the same object cannot interleave with them.
        synchronized (eds) {
            eds.open();
            int count = eds.getRecentEvents().size();
            eds.close();
            return count;
        }
    }

    @Test
    public void focusDefocusAndNotificationOpenAreTracked() throws Exception {
        Intent fromNotification = new Intent()
                .putExtra(SASCollectorIntentService.EXTRA_NOTIFICATION_ID, 7)
                .putExtra(SASCollectorIntentService.EXTRA_NOTIFICATION_ACTION_EVENT_ID, "push_opened")
                .putExtra(SASCollectorIntentService.EXTRA_NOTIFICATION_CREATIVE_ID, "c9")
                .putExtra(SASCollectorIntentService.EXTRA_NOTIFICATION_ACTION_LINK, "app://offer");
        // The first activity starts as if from a notification tap. Its extras give the push_opened
        // event: the action event id becomes the type, the creative id becomes creative_id, and
        // the link, prefixed with the application id, becomes uri.
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class, fromNotification).setup();
        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class).setup();
        // With the second activity still started, stopping the first sends no defocus. The server
        // so far holds push_opened and a single focus, although two activities started.
        first.pause().stop();
        await(() -> server.events().size() == 2);
        assertEquals(List.of("push_opened", "focus"), serverEventTypes());
        assertEquals("c9", attributes("push_opened").get("creative_id"));
        assertEquals("app1/app://offer", attributes("push_opened").get("uri"));

        second.pause().stop();
        // defocus is delivered only once the last activity stops, and the server still has just
        // one focus.
        await(() -> delivered.contains("defocus"));
        assertEquals(1, Collections.frequency(serverEventTypes(), "focus"));
    }

    @Test
    public void identityDetachAndSessionBinding() throws Exception {
        boolean[] identified = new boolean[1];
        collector.identity(SASCollector.IDENTITY_TYPE_EMAIL, "a@b.c", success -> identified[0] = success);
        // The callback has already run when identity returns, before the event itself is
        // delivered.
        assertTrue(identified[0]);
        await(() -> delivered.contains("identity"));
        assertEquals("a@b.c", attributes("identity").get("identity"));

        String deviceId = collector.getDeviceID();
        // The binding is the tenant followed by the device id without hyphens; for example, device
        // id 12-ab gives _ci_=tenant1:12ab.
        String binding = "_ci_=tenant1:" + deviceId.replace("-", "");
        assertEquals(binding, collector.getSessionBindingParameter());
        assertEquals("https://shop/x?" + binding, collector.getDecoratedWebSessionURL("https://shop/x"));
        // The parameter is appended after ? when the URL has no query, and after & otherwise.
        assertEquals("https://shop/x?a=1&" + binding, collector.getDecoratedWebSessionURL("https://shop/x?a=1"));

        List<Boolean> detached = new CopyOnWriteArrayList<>();
        OfflineEventManager events = OfflineEventManager.getInstance();
        // The event loop ends within this call, while the result of the detach arrives later
        // through the callback.
        collector.shutdownAndDetachIdentity(detached::add);
        // The event loop has ended, so a new start gets a new manager.
        assertNotSame(events, OfflineEventManager.getInstance());
        await(() -> detached.size() == 1);
        assertEquals(List.of(true), detached);
        assertEquals(deviceId, server.detached().get(0).get("deviceId"));
        // The detach sends the old device id to the server, and the collector then holds a
        // different one.
        assertNotEquals(deviceId, collector.getDeviceID());
        assertFalse(collector.isInitialized());
        collector.addAppEvent("after_shutdown", null);
        // An event added while the collector is not initialized is not delivered.
        assertFalse(delivered.contains("after_shutdown"));
    }
}
