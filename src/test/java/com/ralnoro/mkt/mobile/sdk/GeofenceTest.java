/*
 * Drives geofence monitoring in the SASCollector singleton with simulated GPS fixes, broadcasts
 * and Bluetooth LE scan results, against a CollectorServer holding two fences, shop and mall. The
 * fence list the collector keeps is read back from SecureStorage, where an INDEX entry sits
 * alongside the loaded fences. Each test records callback calls and the server's events and
 * compares them. The tests cover entering and exiting, loading new fences after leaving the INDEX
 * fence, registering fences again after boot, and beacon discovery.
 */
package com.ralnoro.mkt.mobile.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import collectorserver.CollectorServer;

import com.ralnoro.mkt.mobile.sdk.util.SecureStorage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.util.ReflectionHelpers;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class GeofenceTest {
    /**
     * The UUID is upper case here but lower case in the server's fence list, so the beacon test
     * passes only if matching ignores case.
     */
    private static final String BEACON = "E2C56DB5-DFFB-48D2-B060-D0F5A71096E0";
    private final Application app = RuntimeEnvironment.getApplication();
    private final SASCollector collector = SASCollector.getInstance();
    /**
     * The geofence callbacks may append from other threads while await reads, hence
     * CopyOnWriteArrayList.
     */
    private final List<String> calls = new CopyOnWriteArrayList<>();
    private CollectorServer server;

    @Before
    public void pointAtServer() throws Exception {
        server = new CollectorServer("tenant1");
        collector.setTagServer(server.url());
        collector.setTenantID("tenant1");
        collector.setGeofenceCallback(new SASCollector.GeofenceCallback() {
            public void geofenceEntered(String fenceId) {
                calls.add("entered " + fenceId);
            }

            public void geofenceExited(String fenceId) {
                calls.add("exited " + fenceId);
            }

            public void beaconDiscovered(String fenceId, short major, short minor) {
                calls.add("beacon " + fenceId + " " + major + "/" + minor);
            }
        });
        // 48.002 lies about 222 m north of the shop (0.002 degrees of latitude at about 111 km per
        // degree), outside its radius of 100. The tests use that point as just outside the fence.
        server.geofences().add(Map.of("id", "shop", "latitude", 48.0, "longitude", 11.0, "radius", 100,
                "beacons", List.of(Map.of("beaconUUID", BEACON.toLowerCase()))));
        // 5.6 km north: beyond the server's search radius (5 km) from the shop, within it 3.3 km north.
        server.geofences().add(Map.of("id", "mall", "latitude", 48.05, "longitude", 11.0, "radius", 100));
    }

    @After
    public void shutDown() {
        collector.shutdown();
        server.stop();
    }

    private void await(BooleanSupplier condition) throws InterruptedException {
        // Idles the main looper before each sleep so that location, broadcast and scan work posted
        // there runs. It allows at most 200 rounds, about 5 s.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    private void moveTo(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // simulateLocation hands the fix to the registered listeners, and the idle that follows
        // runs whatever they post.
        shadowOf((LocationManager) app.getSystemService(Application.LOCATION_SERVICE)).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String storedFences() {
        // Returns the empty string when nothing is stored, so isEmpty below means the fences were
        // cleared.
        return SecureStorage.getInstance().readSimple(app, "geofences.enc", "");
    }

    private List<String> serverEvents() {
        List<String> events = new ArrayList<>();
        for (Map<String, Object> event : server.events()) {
            // Renders each server event as its type plus the fence id, e.g. enter_geofence shop.
            events.add(event.get("eventType") + " " + ((Map<?, ?>) event.get("eventAttributes")).get("geofence_id"));
        }
        return events;
    }

    @Test
    public void fencesAroundTheDeviceReportEnterOnceAndExit() throws Exception {
        // Starts outside the shop, so the first fix inside it counts as an enter.
        moveTo(48.002, 11.0);
        collector.startMonitoringLocation();
        await(() -> storedFences().contains("INDEX"));
        assertTrue(storedFences().contains("shop") && !storedFences().contains("mall"));

        // A transition that carries neither fences nor an error code is passed over.
        app.sendBroadcast(new Intent(SASCollectorBroadcastReceiver.ACTION_GEOFENCE_TRANSITION)
                .setClass(app, SASCollectorBroadcastReceiver.class)
                .putExtra("com.google.android.location.intent.extra.transition", 1));
        moveTo(48.0, 11.0);
        // The malformed broadcast above changes nothing: the real move into the shop still gives
        // exactly one enter.
        await(() -> calls.contains("entered shop"));
        // Loading again while inside the shop enters it again: the callback is told, no event is sent.
        collector.startMonitoringLocation();
        await(() -> Collections.frequency(calls, "entered shop") == 2);
        moveTo(48.002, 11.0);
        await(() -> serverEvents().contains("exit_geofence shop"));
        assertEquals(List.of("enter_geofence shop", "exit_geofence shop"), serverEvents());
        // Callback order: two enters, because of the reload, then one exit.
        assertEquals(List.of("entered shop", "entered shop", "exited shop"), calls);

        collector.disableLocationMonitoring();
        // Disabling clears the stored fences. The later move back inside then reaches no callback,
        // so the count stays at 3.
        await(() -> storedFences().isEmpty());
        moveTo(48.0, 11.0);
        assertEquals(3, calls.size());
    }

    @Test
    public void leavingTheIndexFenceLoadsTheFencesAroundTheDevice() throws Exception {
        moveTo(48.002, 11.0);
        collector.startMonitoringLocation();
        await(() -> storedFences().contains("shop"));
        // About 3.3 km north, outside the INDEX fence, so the collector loads the fences around
        // the new position, now including the mall.
        moveTo(48.03, 11.0);
        await(() -> storedFences().contains("mall"));
        moveTo(48.05, 11.0);
        await(() -> serverEvents().contains("enter_geofence mall"));
        // The shop was never entered on this path, so the mall enter is the only callback.
        assertEquals(List.of("entered mall"), calls);
    }

    @Test
    public void storedFencesAreRegisteredAgainAfterBoot() throws Exception {
        moveTo(48.002, 11.0);
        collector.startMonitoringLocation();
        await(() -> storedFences().contains("shop"));
        // The device forgets its fences when it restarts.
        new com.google.android.gms.internal.location.GeofencingClientImpl(app).removeGeofences(List.of("shop", "INDEX"));
        moveTo(48.0, 11.0);
        moveTo(48.002, 11.0);
        assertTrue(calls.isEmpty());

        // After the boot broadcast the stored fences are registered again, so the same move now
        // enters the shop.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        moveTo(48.0, 11.0);
        await(() -> serverEvents().contains("enter_geofence shop"));
    }

    @Test
    @Config(instrumentedPackages = "com.ralnoro.mkt.mobile.sdk.beacon")
    public void beaconIsReportedOncePerAppearance() throws Exception {
        moveTo(48.0, 11.0);
        collector.startMonitoringLocation();
        await(() -> calls.contains("entered shop"));
        ShadowBluetoothLeScanner air = shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner());
        ScanResult beacon = iBeacon(BEACON, 7, 9);
        air.addScanResult(beacon);
        await(() -> calls.contains("beacon shop 7/9"));
        // Scans go on every 10 s; a beacon that stays in range is not reported again.
        long seen = SystemClock.elapsedRealtime();
        // Waits until more than 5 minutes of simulated clock have passed, which idling moves on.
        // At one scan every 10 s, that is about 30 scans with the beacon in range.
        await(() -> SystemClock.elapsedRealtime() > seen + 5 * 60000);
        assertEquals(1, Collections.frequency(calls, "beacon shop 7/9"));

        // The shadow keeps its results in a private set, so it is cleared by reflection to take
        // the beacon out of range.
        ReflectionHelpers.<Set<ScanResult>>getField(air, "scanResults").clear();
        long gone = SystemClock.elapsedRealtime();
        // After 3 minutes out of range the beacon counts as new again, so adding it back gives a
        // second report and a second server event.
        await(() -> SystemClock.elapsedRealtime() > gone + 3 * 60000);
        air.addScanResult(beacon);
        await(() -> Collections.frequency(calls, "beacon shop 7/9") == 2);
        await(() -> Collections.frequency(serverEvents(), "beacon_discovered shop") == 2);

        // Leaving the fence ends the scans, which would each move the clock on by 10 s.
        moveTo(48.002, 11.0);
        await(() -> serverEvents().contains("exit_geofence shop"));
        // The first sleep lets work already under way settle before the clock is read.
        Thread.sleep(100);
        long stopped = SystemClock.elapsedRealtime();
        Thread.sleep(100);
        assertEquals(stopped, SystemClock.elapsedRealtime());
    }

    private ScanResult iBeacon(String uuid, int major, int minor) {
        UUID id = UUID.fromString(uuid);
        // 30 bytes: the 9 header bytes below, 16 for the UUID, 2 each for major and minor, and 1
        // more, so the buffer is filled exactly.
        ByteBuffer ad = ByteBuffer.allocate(30);
        ad.put(new byte[] {2, 1, 6, 26, (byte) 0xff, 0x4c, 0, 2, 0x15});
        ad.putLong(id.getMostSignificantBits()).putLong(id.getLeastSignificantBits());
        ad.putShort((short) major).putShort((short) minor).put((byte) -59);
        // ScanRecord is built from the raw bytes through its static parseFromBytes, called by
        // reflection.
        ScanRecord record = ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes",
                ReflectionHelpers.ClassParameter.from(byte[].class, ad.array()));
        return new ScanResult(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55"), record, -60, 0);
    }
}
