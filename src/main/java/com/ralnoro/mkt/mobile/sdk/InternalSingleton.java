/*
 * The collector itself: SASCollector.getInstance() is an instance of this class. initialize keeps
 * the application, registers the activity listener, loads the settings (the asset
 * SASCollector.properties, overridden by what the setters stored in the collector's preferences)
 * and starts the offline event loop. Events are decorated and delivered by OfflineEventManager,
 * mobile messages are shown by MobileMessageHelper.
 */
package com.ralnoro.mkt.mobile.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.ralnoro.mkt.mobile.sdk.beacon.Beacon;
import com.ralnoro.mkt.mobile.sdk.beacon.BeaconScan;
import com.ralnoro.mkt.mobile.sdk.beacon.BeaconScanListener;
import com.ralnoro.mkt.mobile.sdk.domain.AppEnvironment;
import com.ralnoro.mkt.mobile.sdk.domain.MobileEvent;
import com.ralnoro.mkt.mobile.sdk.domain.PushData;
import com.ralnoro.mkt.mobile.sdk.domain.SessionData;
import com.ralnoro.mkt.mobile.sdk.domain.SimpleBeacon;
import com.ralnoro.mkt.mobile.sdk.iam.MobileMessageHelper;
import com.ralnoro.mkt.mobile.sdk.iam.SASMobileMessagingDelegate2;
import com.ralnoro.mkt.mobile.sdk.loc.GeofenceManager;
import com.ralnoro.mkt.mobile.sdk.offline.OfflineEventManager;
import com.ralnoro.mkt.mobile.sdk.server.MidtierServicesException;
import com.ralnoro.mkt.mobile.sdk.server.MidtierServicesFactory;
import com.ralnoro.mkt.mobile.sdk.tasks.LoadGeofencesTask;
import com.ralnoro.mkt.mobile.sdk.util.SLog;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class InternalSingleton extends SASCollector {
	/**
	 * The preferences file holding the device id, the settings stored by the setters, the push
	 * token and the messaging options.
	 */
	public static final String PREFS = SASCollector.class.getName();
	private static final String KEY_DEVICE_ID = "device.id";
	private static final String KEY_TAG_SERVER = "tag.server";
	private static final String KEY_AD_SERVER = "ad.server";
	private static final String KEY_TENANT_ID = "tenant.id";
	private static final String KEY_APPLICATION_ID = "application.id";
	private static final String KEY_APPLICATION_VERSION = "application.version";
	private static final String KEY_PUSH_TOKEN = "push.token";

	/**
	 * Static and single-threaded, so tasks from exec and getCommonExecutor run one at a time in
	 * submission order, and it keeps running across shutdown and a later initialize.
	 */
	private static final ExecutorService executor = Executors.newSingleThreadExecutor();

	/** Read and written by reflection in the app's messaging service. */
	private ActivityLifecycleListener activityListener;

	private final MobileMessageHelper mobileMessageHelper = new MobileMessageHelper();
	private final Properties settings = new Properties();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private Application application;
	private SharedPreferences prefs;
	private SessionData sessionData;
	private JsonHandler jsonHandler;
	private AppEnvironment appEnvironment;
	private boolean initialized;
	private Thread eventThread;
	private EventCallback eventCallback;
	private GeofenceCallback geofenceCallback;
	private SASMobileMessagingDelegate2 mobileMessagingDelegate2;

	public static InternalSingleton get() {
		// Throws ClassCastException if the collector instance is of another class.
		return (InternalSingleton) SASCollector.getInstance();
	}

	/** Runs a task on the collector's background thread. */
	public static void exec(Runnable task) {
		executor.execute(task);
	}

	@Override
	public synchronized void initialize(Context context) {
		// A second call only warns; shutdown clears the flag, so initialize can run again and
		// reload the asset into the same settings.
		if (initialized) {
			SLog.w(TAG, "Collector already initialized.");
			return;
		}
		// Keeps the application context even when an activity is passed, so the collector does not
		// hold on to an activity.
		application = (Application) context.getApplicationContext();
		prefs = application.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		// try-with-resources closes the asset; without it, settings stays empty and each getter
		// returns null unless a setter stored a value.
		try (InputStream in = application.getAssets().open("SASCollector.properties")) {
			settings.load(in);
		} catch (IOException e) {
			SLog.w(TAG, "No collector settings asset, using defaults.");
		}
		jsonHandler = new JsonHandler();
		appEnvironment = new AppEnvironment();
		// True only while no device id is stored, that is before the first getDeviceID; this must
		// come before anything that creates the id.
		sessionData = new SessionData(!prefs.contains(KEY_DEVICE_ID));
		activityListener = new ActivityLifecycleListener(application);
		application.registerActivityLifecycleCallbacks(activityListener);
		// Runs the offline event manager's loop until shutdown stops it.
		eventThread = new Thread(OfflineEventManager.getInstance(), "SASCollectorEvents");
		eventThread.start();
		// Set last, so push keeps dropping events until every part above exists.
		initialized = true;
		SLog.i(TAG, "Collector initialized.");
	}

	@Override
	public boolean isInitialized() {
		return initialized;
	}

	@Override
	public synchronized void shutdown() {
		if (!initialized) {
			return;
		}
		// Stops the loop first, then waits up to 5000 ms for pending work; if the thread is still
		// running, shutdown goes on regardless.
		OfflineEventManager.getInstance().stop();
		disableBeaconScan();
		try {
			eventThread.join(5000);
		} catch (InterruptedException e) {
			// Restores the interrupt flag for the caller.
			Thread.currentThread().interrupt();
		}
		application.unregisterActivityLifecycleCallbacks(activityListener);
		// With the listener gone, setCurrentActivity is ignored and getCurrentActivity returns
		// null.
		activityListener = null;
		initialized = false;
	}

	@Override
	public void shutdownAndDetachIdentity(DetachIdentityCallback callback) {
		// detachIdentity only queues its work on the executor, so shutdown may finish before the
		// server call is made.
		detachIdentity(callback);
		shutdown();
	}

	// Settings

	private String setting(String key) {
		// A stored value wins over the asset, and the asset is the fallback; with tag.server=a in
		// the asset, setTagServer("b") makes this return "b". Before initialize, prefs is null and
		// only the asset, still empty, is read.
		return prefs == null ? settings.getProperty(key) : prefs.getString(key, settings.getProperty(key));
	}

	private void storeSetting(String key, String value) {
		// Needs initialize first, since prefs is null before; apply writes to disk later, but
		// later reads in this process see the value at once.
		prefs.edit().putString(key, value).apply();
	}

	public String getConfigurationOption(String key, String defaultValue) {
		// Reads the asset only; values stored by the setters are not seen here.
		return settings.getProperty(key, defaultValue);
	}

	public Integer getIntegerConfigurationOption(String key, Integer defaultValue) {
		String value = settings.getProperty(key);
		try {
			// Trims before parsing, so " 5000 " gives 5000, while "10s" logs a warning and returns
			// the default.
			return value == null ? defaultValue : Integer.valueOf(value.trim());
		} catch (NumberFormatException e) {
			SLog.w(TAG, "Setting %s is not a number: %s", key, value);
			return defaultValue;
		}
	}

	/** The server that answers the ad redirect of a spot (setting ad.server). */
	public String getAdServer() {
		return setting(KEY_AD_SERVER);
	}

	@Override
	public String getTagServer() {
		return setting(KEY_TAG_SERVER);
	}

	@Override
	public void setTagServer(String tagServer) {
		storeSetting(KEY_TAG_SERVER, tagServer);
	}

	@Override
	public String getTenantID() {
		return setting(KEY_TENANT_ID);
	}

	@Override
	public void setTenantID(String tenantID) {
		storeSetting(KEY_TENANT_ID, tenantID);
	}

	@Override
	public String getApplicationID() {
		return setting(KEY_APPLICATION_ID);
	}

	@Override
	public void setApplicationID(String appId) {
		storeSetting(KEY_APPLICATION_ID, appId);
	}

	@Override
	public String getApplicationVersion() {
		return setting(KEY_APPLICATION_VERSION);
	}

	@Override
	public void setApplicationVersion(String appVersion) {
		storeSetting(KEY_APPLICATION_VERSION, appVersion);
	}

	@Override
	public void setPushNotificationChannelId(String channelId) {
		// These messaging options go straight to the preferences and are not read through setting.
		prefs.edit().putString("push.notification.channel.id", channelId).apply();
	}

	@Override
	public void setMobileMessagingIcon(int iconResourceId) {
		prefs.edit().putInt("mobile.message.icon.resource", iconResourceId).apply();
	}

	@Override
	public void setMobileMessagingIconColor(int color) {
		prefs.edit().putInt("mobile.message.icon.color.resource", color).apply();
	}

	@Override
	public SASMobileMessagingDelegate2 getMobileMessagingDelegate2() {
		return mobileMessagingDelegate2;
	}

	@Override
	public void setMobileMessagingDelegate2(SASMobileMessagingDelegate2 delegate) {
		mobileMessagingDelegate2 = delegate;
	}

	@Override
	public void setEventCallback(EventCallback callback) {
		eventCallback = callback;
	}

	public EventCallback getEventCallback() {
		return eventCallback;
	}

	@Override
	public void setGeofenceCallback(GeofenceCallback callback) {
		geofenceCallback = callback;
	}

	public GeofenceCallback getGeofenceCallback() {
		return geofenceCallback;
	}

	// Device and session identity

	@Override
	public String getDeviceID() {
		// Created lazily: the first call stores a random UUID, and every later call returns it
		// until resetDeviceID.
		String deviceId = prefs.getString(KEY_DEVICE_ID, null);
		if (deviceId == null) {
			deviceId = UUID.randomUUID().toString();
			prefs.edit().putString(KEY_DEVICE_ID, deviceId).apply();
		}
		return deviceId;
	}

	@Override
	public void resetDeviceID() {
		// Overwrites any id unconditionally; events pushed later carry the new one.
		prefs.edit().putString(KEY_DEVICE_ID, UUID.randomUUID().toString()).apply();
	}

	@Override
	public String getSessionBindingParameter() {
		// Tenant "t1" and device id "ab-cd" give "_ci_=t1:abcd"; a missing tenant is written as
		// "null".
		return "_ci_=" + getTenantID() + ":" + getDeviceID().replace("-", "");
	}

	@Override
	public String getDecoratedWebSessionURL(String url) {
		// Any "?" already in the url means the parameter is appended with "&": "page?a=1" becomes
		// "page?a=1&_ci_=…".
		return url + (url.contains("?") ? "&" : "?") + getSessionBindingParameter();
	}

	@Override
	public void identity(String idType, String loginId, IdentityCallback callback) {
		Map<String, String> attributes = new HashMap<>();
		attributes.put("identity_type", idType);
		attributes.put("identity", loginId);
		// accepted is push's result, false before initialize; the callback runs synchronously on
		// the caller's thread.
		boolean accepted = addAppEventInternal(new SASCollectorEvent("identity", attributes), MobileEvent.SessionIndicator.NEW_SESSION_IF_NEEDED);
		if (callback != null) {
			callback.onComplete(accepted);
		}
	}

	@Override
	public void identityWithType(String identityType, String identity) {
		identity(identityType, identity, null);
	}

	/**
	 * Asks the server to detach the identity from this device, then gives the device a new id, so
	 * that later events are not correlated with the identity.
	 */
	@Override
	public void detachIdentity(final DetachIdentityCallback callback) {
		// Read on the caller's thread, so the server is asked to detach the id in use at the time
		// of the call.
		final String deviceId = getDeviceID();
		exec(new Runnable() {
			@Override
			public void run() {
				boolean success = false;
				try {
					MidtierServicesFactory.newMidtierServices().detachIdentity(deviceId);
					// Only after the server call succeeds; on failure the device keeps its id and
					// the callback gets false, on the executor thread.
					resetDeviceID();
					success = true;
				} catch (MidtierServicesException e) {
					SLog.e(e, TAG, "Identity detach failed.");
				}
				if (callback != null) {
					callback.onComplete(success);
				}
			}
		});
	}

	// Events

	@Override
	public void newPage(String pageName) {
		Map<String, String> attributes = new HashMap<>();
		attributes.put("uri", pageName);
		// A page view is recorded as a "load" event, with the page name under "uri".
		addAppEventInternal("load", attributes);
	}

	@Override
	public void addAppEvent(SASCollectorEvent event) {
		addAppEvents(Collections.singletonList(event));
	}

	@Override
	public void addAppEvent(String action, Map<String, String> keyValuePairs) {
		addAppEventInternal(action, keyValuePairs);
	}

	@Override
	public void addAppEvents(List<SASCollectorEvent> events) {
		// The result of push is discarded here, unlike in addAppEventInternal.
		push(events, MobileEvent.SessionIndicator.NEW_SESSION_IF_NEEDED);
	}

	public boolean addAppEventInternal(String action, Map<String, String> attributes) {
		return addAppEventInternal(new SASCollectorEvent(action, attributes), MobileEvent.SessionIndicator.NEW_SESSION_IF_NEEDED);
	}

	public boolean addAppEventInternal(SASCollectorEvent event, MobileEvent.SessionIndicator indicator) {
		return push(Collections.singletonList(event), indicator);
	}

	/** Hands the events to the offline event manager, or drops them before initialize. */
	private boolean push(List<SASCollectorEvent> events, MobileEvent.SessionIndicator indicator) {
		if (!initialized) {
			SLog.w(TAG, "Collector not initialized, %d events dropped.", events.size());
			return false;
		}
		List<MobileEvent> mobileEvents = new ArrayList<>();
		for (SASCollectorEvent event : events) {
			// Each event is stamped with the current time and the device id, and may create that
			// id through getDeviceID.
			mobileEvents.add(new MobileEvent(event.getEventKey(), event.getAttributes(), event.getCartItems(), new Date(), getDeviceID(), indicator));
		}
		return OfflineEventManager.getInstance().push(mobileEvents);
	}

	// Activities

	@Override
	public void setCurrentActivity(Activity activity) {
		if (activityListener != null) {
			// Before initialize or after shutdown, the call is ignored.
			activityListener.setCurrentActivity(activity, false);
		}
	}

	public Activity getCurrentActivity() {
		return activityListener == null ? null : activityListener.getCurrentActivity();
	}

	/** The app came into focus on this activity. */
	public void notifyFocus(Activity activity) {
		SLog.d(TAG, "App focused on %s", activity.getLocalClassName());
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		SLog.d(TAG, "Configuration changed: %s", newConfig);
	}

	// Mobile messages

	@Override
	public void registerForMobileMessages(final String senderId) {
		if (!initialized) {
			SLog.w(TAG, "Initialize the collector before registering for mobile messages.");
			return;
		}
		// Stored before the registration is attempted; the registration runs on the executor, and
		// its failure is only logged.
		prefs.edit().putString(KEY_PUSH_TOKEN, senderId).apply();
		exec(new Runnable() {
			@Override
			public void run() {
				try {
					MidtierServicesFactory.newMidtierServices().registerToken(getDeviceID(), senderId);
				} catch (MidtierServicesException e) {
					SLog.e(e, TAG, "Push token registration failed.");
				}
			}
		});
	}

	@Override
	public boolean handleMobileMessage(Map<String, String> pushExtras) {
		String json = pushExtras.get("MobileMessage");
		// false tells the caller that the push carries no collector message.
		if (json == null) {
			return false;
		}
		PushData pushData = jsonHandler.fromJson(json, PushData.class);
		// The two in-app templates are shown as in-app messages without attributes; any other
		// template becomes a notification carrying tracking attributes.
		if ("creative.mobileInAppMessage.small".equals(pushData.template) || "creative.mobileInAppMessage.large".equals(pushData.template)) {
			mobileMessageHelper.handleInAppMessage(application, pushData, null);
		} else {
			Map<String, String> attributes = new HashMap<>();
			attributes.put("creative_id", pushData.creativeId);
			attributes.put("task_id", pushData.taskId);
			attributes.put("event_id", pushData.eventId);
			// Application id "app1" and template "promo" give spot_id "app1_promo".
			attributes.put("spot_id", String.format("%s_%s", getApplicationID(), pushData.template));
			mobileMessageHelper.handlePushNotification(application, pushData, attributes);
		}
		return true;
	}

	@Override
	public boolean handleMobileMessage(Bundle pushExtras) {
		Map<String, String> extras = new HashMap<>();
		for (String key : pushExtras.keySet()) {
			Object value = pushExtras.get(key);
			// Every value is flattened with toString; a null value stays null.
			extras.put(key, value == null ? null : value.toString());
		}
		return handleMobileMessage(extras);
	}

	// Accessors for the SDK's parts

	public Application getApplication() {
		return application;
	}

	public MobileMessageHelper getMobileMessageHelper() {
		return mobileMessageHelper;
	}

	public SessionData getSessionData() {
		return sessionData;
	}

	public JsonHandler getJsonHandler() {
		return jsonHandler;
	}

	public AppEnvironment getAppEnvironment() {
		return appEnvironment;
	}

	public Executor getCommonExecutor() {
		// The same executor as exec, so work submitted either way is serialized.
		return executor;
	}

	public void runOnUiThread(Runnable task) {
		// Always posted, so the task runs later even when called from the main thread.
		mainHandler.post(task);
	}

	// Location and beacons

	/** The thread that scans for beacons, scan after scan, while it is this one. */
	private volatile Thread beaconThread;

	/** Loads the fences around the device's last known location, or its next one. */
	@Override
	public void startMonitoringLocation() {
		if (!initialized) {
			SLog.w(TAG, "Initialize the collector before monitoring location.");
			return;
		}
		LocationManager locationManager = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
		try {
			// A known GPS fix loads the fences at once; otherwise a single update is requested,
			// delivered on the main looper, and the fences are then loaded on the executor.
			Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (location != null) {
				exec(new LoadGeofencesTask(application, location));
				return;
			}
			locationManager.requestSingleUpdate(LocationManager.GPS_PROVIDER, new LocationListener() {
				@Override
				public void onLocationChanged(Location location) {
					exec(new LoadGeofencesTask(application, location));
				}
			}, Looper.getMainLooper());
		} catch (SecurityException e) {
			SLog.e(e, TAG, "No permission to read the location.");
		}
	}

	@Override
	public void disableLocationMonitoring() {
		exec(new Runnable() {
			@Override
			public void run() {
				// Fences are cleared later on the executor, while the beacon scan is stopped at
				// once below.
				new GeofenceManager().clearGeofences(application);
			}
		});
		disableBeaconScan();
	}

	/** Scans for the given beacons of a fence until disableBeaconScan; each one found is reported once per appearance. */
	public synchronized void enableBeaconScan(List<SimpleBeacon> beacons, String fenceId) {
		final BeaconScan scan = new BeaconScan(beacons, fenceId, new BeaconScanListener() {
			@Override
			public void newBeaconInRange(String fenceId, Beacon beacon) {
				Map<String, String> attributes = new HashMap<>();
				attributes.put("geofence_id", fenceId);
				attributes.put("beacon_uuid", beacon.getUUID());
				attributes.put("beacon_major", String.valueOf(beacon.getMajor()));
				attributes.put("beacon_minor", String.valueOf(beacon.getMinor()));
				// Recorded without starting a new session; the geofence callback is read when the
				// beacon is found, not when the scan starts.
				addAppEventInternal(new SASCollectorEvent("beacon_discovered", attributes), MobileEvent.SessionIndicator.NO_NEW_SESSION);
				if (geofenceCallback != null) {
					geofenceCallback.beaconDiscovered(fenceId, beacon.getMajor(), beacon.getMinor());
				}
			}
		});
		// Read from the asset key beacon.scan.time.ms, defaulting to 10000.
		final int scanTime = getIntegerConfigurationOption("beacon.scan.time.ms", 10000);
		// Replacing the field makes any earlier scanning thread leave its loop after its current
		// scan and sleep, so only this thread keeps scanning.
		beaconThread = new Thread(new Runnable() {
			@Override
			public void run() {
				while (beaconThread == Thread.currentThread()) {
					// A scan that could not start returns at once: wait out its time before the next.
					long start = SystemClock.elapsedRealtime();
					scan.run();
					// With 10000 ms per scan, a scan that returned after 3000 ms is followed by a
					// 7000 ms sleep; a 12000 ms scan gives a negative rest, and the next scan
					// starts at once.
					long rest = scanTime - (SystemClock.elapsedRealtime() - start);
					if (rest > 0) {
						SystemClock.sleep(rest);
					}
				}
			}
		}, "SASCollectorBeacons");
		beaconThread.start();
	}

	public synchronized void disableBeaconScan() {
		// No interrupt is sent: the thread stops only after its current scan and sleep end and it
		// sees the field changed.
		beaconThread = null;
	}
}
