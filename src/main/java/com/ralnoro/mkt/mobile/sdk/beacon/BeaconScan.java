/*
 * Runs one timed Bluetooth LE scan on the calling thread, which sleeps for the scan time, so it
 * belongs on a background thread. Only advertisements whose manufacturer data for id 0x004C begins
 * with the filter bytes are delivered. Each one is parsed into a Beacon and kept in beacons. A
 * beacon whose UUID is in the watched set is reported to the listener the first time it appears,
 * and its last-seen time is refreshed on later sightings. After the scan stops, beacons not seen
 * within the timeout are dropped, so they are reported again if they come back.
 */
package com.ralnoro.mkt.mobile.sdk.beacon;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.SystemClock;

import com.ralnoro.mkt.mobile.sdk.InternalSingleton;
import com.ralnoro.mkt.mobile.sdk.domain.SimpleBeacon;
import com.ralnoro.mkt.mobile.sdk.util.SLog;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Scan for beacons
 * <p>
 * This thread returns after scanning for a configured amount of time.
 * <p>
 * As new beacons come into range, the listener's newBeaconInRange() callback is invoked.
 */
public class BeaconScan implements Runnable {
	/**
	 * Mask byte value that makes the scan filter compare the matching data byte.
	 */
	private static final byte MASK_ENABLE = (byte) 0xFF;
	private final String TAG = BeaconScan.class.getSimpleName();

	/**
	 * Configuration value with a default of 10000 ms per scan.
	 */
	private final int SCAN_TIME_MS = InternalSingleton.get().getIntegerConfigurationOption("beacon.scan.time.ms", 10000);
	/**
	 * Minutes turned into milliseconds, so the default of 2 gives 120000 ms.
	 */
	private final long BEACON_TIMEOUT = ((long) InternalSingleton.get().getIntegerConfigurationOption("beacon.timeout.minutes", 2)) * 60000;

	private BeaconParser beaconParser = new BeaconParser();
	/**
	 * Upper-cased UUIDs of the configured beacons; a parsed UUID must match one exactly.
	 */
	private Set<String> listenFor;

	// Results
	protected Set<Beacon> beacons;

	// Filter
	private List<ScanFilter> filters = new ArrayList<>();
	private ScanSettings scanSettings;

	// Reporting
	protected String fenceId;
	private BeaconScanListener listener;
	/**
	 * Last-seen time of each watched beacon in range; it lives as long as this object, so repeated
	 * run() calls share it.
	 */
	private Map<Beacon,AtomicLong> beaconMap;
	
	// Scanner created in getScanner
	private BluetoothLeScanner bluetoothLeScanner;

	public BeaconScan(List<SimpleBeacon> beacons, String fenceId, BeaconScanListener listener) {
		
		SLog.d(TAG, "BeaconScan created for " + beacons.size() + " beacons.");

		this.fenceId = fenceId;
		this.listener = listener;
		
		listenFor = new HashSet<String>();
		for (SimpleBeacon simpleBeacon : beacons) {
			listenFor.add(simpleBeacon.getBeaconUUID().toUpperCase());
		}
		
		// Setup the filter
		// Apple Manufacturer Id = 0x004C
		ByteBuffer manufacturerIdData = ByteBuffer.allocate(23);
		short appleManufacturerId = 0x004C;
		// Match on the leading 0x0215 bytes of the manufacturer data
		manufacturerIdData.putShort((short) 0x0215);
		// Clear out the manufacturer's byte array
		ByteBuffer manufacturerIdDataMask = ByteBuffer.allocate(23);
		// Set the first and second bytes of the manufacturer's data
		manufacturerIdDataMask.put(0, MASK_ENABLE);
		manufacturerIdDataMask.put(1, MASK_ENABLE);
		// Only the first two of the 23 mask bytes are enabled, so the filter matches on the two
		// leading data bytes and ignores the rest.
		filters.add(new ScanFilter.Builder().setManufacturerData(appleManufacturerId, manufacturerIdData.array(), manufacturerIdDataMask.array()).build());

		// Scan settings
		scanSettings = new ScanSettings.Builder().build();
		
		// All Beacons in range; scan callbacks on the main thread and run() on its own thread
		// share it.
		beaconMap = new ConcurrentHashMap<>();
		
		// Beacons found while scanning
		this.beacons = new HashSet<>();
	}

	/**
	 * Created lazily and cached; returns null if the Bluetooth service or adapter is unavailable.
	 */
	private BluetoothLeScanner getScanner() {
		if (bluetoothLeScanner == null) {
			BluetoothManager bluetoothManager = (BluetoothManager) InternalSingleton.get().getApplication().getSystemService(Context.BLUETOOTH_SERVICE);
			if (bluetoothManager != null) {
				BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
				if (bluetoothAdapter != null) {
					bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
				}
			}
		}
		return bluetoothLeScanner;
	}

	/**
	 * Errors are logged and swallowed so that one bad record does not end the scan; a batch stops
	 * at its first failing result.
	 */
	private ScanCallback callback = new ScanCallback() {
		@Override
		public void onBatchScanResults(List<ScanResult> results) {
			try {
				for (ScanResult result : results) {
					processScanResult(result);
				}
			} catch (Exception e) {
				SLog.e(TAG, "Error processing scan result: " + e.getMessage());
			}
		}

		@Override
		public void onScanFailed(int errorCode) {
			SLog.e(TAG, "BTLE Scan failed: " + errorCode);
		}

		@Override
		public void onScanResult(int callbackType, ScanResult result) {
			try {
				processScanResult(result);
			} catch (Exception e) {
				SLog.e(TAG, "Error processing scan result: " + e.getMessage());
			}
		}
	};
	
	private void processScanResult(ScanResult result) {
		ScanRecord scanRecord = result.getScanRecord();
		if (scanRecord != null) {
			SLog.d(TAG, "Detected " + scanRecord.getDeviceName() + " " + scanRecord.getAdvertiseFlags());
			// Reads only the manufacturer data for the same id that the filter uses; records
			// without it are ignored.
			byte[] manufacturerSpecificData = scanRecord.getManufacturerSpecificData(0x4C);
			if (manufacturerSpecificData != null) {
				Beacon beacon = beaconParser.parse(manufacturerSpecificData);
				if (beacon != null) {
					SLog.d(TAG, "Found beacon: " + beacon.getUUID() + " " + beacon.getMajor() + " " + beacon.getMinor() + " " + beacon.getRange());
					
					long now = System.currentTimeMillis();
					
					if (listenFor.contains(beacon.getUUID())) {
						AtomicLong l = beaconMap.get(beacon);
						// A first sighting records the time and notifies the listener once; repeat
						// sightings only refresh the time, which keeps the beacon from timing out.
						if (l == null) {
							SLog.d(TAG, "Notifying new beacon in range.");
							beaconMap.put(beacon, new AtomicLong(now));
							listener.newBeaconInRange(fenceId, beacon);
						} else {
							SLog.d(TAG, "Disregarding beacon already in range.");
							l.set(now);
						}
					}
					// Every parsed beacon is collected here, whether or not its UUID is watched.
					beacons.add(beacon);
				}
			}
		}
	}

	/**
	 * Start, sleep, stop and prune run in that order; if starting fails with an exception,
	 * sleeping and pruning are skipped and the error is logged.
	 */
	@Override
	public void run() {
		try {
			boolean started = startScan();
			if (!started) {
				SLog.e(TAG, "Failed to start LE scan.");
			} else {
				SLog.d(TAG, "Scanning for LE bluetooth devices...");
			}
			// Scan for x ms
			SystemClock.sleep(SCAN_TIME_MS);
			// Stop scanning
			stopScan();

			// Timeout beacons not seen in range
			long now = System.currentTimeMillis();
			Iterator<Map.Entry<Beacon, AtomicLong>> i = beaconMap.entrySet().iterator();
			while (i.hasNext()) {
				Map.Entry<Beacon, AtomicLong> e = i.next();
				long age = now - e.getValue().get();
				// With the default timeout, a beacon last seen 130000 ms ago is removed, while one
				// seen 90000 ms ago stays.
				if (age > BEACON_TIMEOUT) {
					SLog.d(TAG, "Timing out beacon " + e.getKey());
					i.remove();
				}
			}
		} catch (SecurityException e) {
			SLog.e(TAG, "Unable to scan for beacons: " + e.getMessage());
		} catch (Exception e) {
			SLog.e(e, TAG, "Unexpected error is BTLE scan: " + e.getMessage());
		}
	}

	@SuppressLint("MissingPermission")
	public boolean startScan() {
		// Always returns true; a missing scanner or a failed start ends in an exception rather
		// than false.
		getScanner().startScan(filters, scanSettings, callback);
		return true;
	}

	@SuppressLint("MissingPermission")
	public boolean stopScan() {
		getScanner().stopScan(callback);
		return true;
	}
}
