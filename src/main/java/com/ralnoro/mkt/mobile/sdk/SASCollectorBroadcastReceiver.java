/*
 * Handles two broadcasts. After boot it restores the saved geofences on a background thread. On a
 * geofence transition it decodes the triggering fences from the intent, records enter and exit
 * events and notifies the geofence callback. Leaving the fence with id INDEX starts a task that
 * reloads the fences from the triggering location. The id of the last entered fence is kept in
 * shared preferences to drop repeated enter events, and every transition first turns beacon
 * scanning off, turning it back on only for an entered fence that has beacons.
 */
package com.ralnoro.mkt.mobile.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Parcel;

import com.google.android.gms.internal.location.ParcelableGeofence;
import com.ralnoro.mkt.mobile.sdk.domain.MobileEvent;
import com.ralnoro.mkt.mobile.sdk.domain.SimpleBeacon;
import com.ralnoro.mkt.mobile.sdk.loc.GeofenceManager;
import com.ralnoro.mkt.mobile.sdk.tasks.LoadGeofencesTask;
import com.ralnoro.mkt.mobile.sdk.util.SLog;

import geofencing.GeofenceRegion;
import geofencing.GeofenceTransitionEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Receiver for boot completion and geofence transition broadcasts.
 */
public class SASCollectorBroadcastReceiver extends BroadcastReceiver {
	/**
	 * The action string is this class's full name followed by _GEOFENCE_TRANSITION. Any action
	 * other than this one or boot completion is only logged.
	 */
	public static final String ACTION_GEOFENCE_TRANSITION = SASCollectorBroadcastReceiver.class.getName() + "_" + "GEOFENCE_TRANSITION";

	private final String TAG = "SASCollectorBroadcastReceiver";
	
	/**
	 * Kept in a field so the boot thread can still reach it after onReceive has returned.
	 */
	private Context context = null;
	/**
	 * Opened on the first handled transition and reused afterwards.
	 */
	private SharedPreferences sharedPreferences = null;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;

		if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
			// onReceive runs on the main thread, so restoring fences is moved onto a new thread.
			SLog.d(TAG, "Boot Complete detected.");

			// Restore the list of fences on a background thread.
			new Thread(new Runnable() {
				public void run() {

					new GeofenceManager().restoreGeofences(SASCollectorBroadcastReceiver.this.context);

				}
			}).start();

		} else if (ACTION_GEOFENCE_TRANSITION.equals(intent.getAction())) {
			// Load geofencing event, and process results. There is a special "INDEX" fence that we need to watch for.
			int error = intent.getIntExtra("gms_error_code", -1);
			// Both extras default to -1: for the error that means no error, and for the transition
			// it means no usable transition.
			int transition = intent.getIntExtra("com.google.android.location.intent.extra.transition", -1);

			// Only enter (1), exit (2) and dwell (4) transitions are valid.
			switch (transition) {
				case 1:
				case 2:
				case 4:
					// no op
					break;

				default:
					// Dwell (4) passes this check but has no case below, so, like -1, it only logs
					// a discarded transition for each fence.
					transition = -1; // Ignored.
					break;
			}

			// The triggering geofences are stored in the intent as parcelled byte arrays.
			List<GeofenceRegion> fences = null;
			List<byte[]> byteGeofences = (List<byte[]>)intent.getSerializableExtra("com.google.android.location.intent.extra.geofence_list");
			if (byteGeofences != null) {
				fences = new ArrayList<GeofenceRegion>(byteGeofences.size());
				for (int i = 0; i < byteGeofences.size(); i++) {
					byte[] byteFence = byteGeofences.get(i);
					// Each list entry is one fence stored as Parcel bytes. unmarshall loads them,
					// and setDataPosition(0) rewinds so createFromParcel reads from the start.
					Parcel parcel = Parcel.obtain();
					parcel.unmarshall(byteFence, 0, byteFence.length);
					parcel.setDataPosition(0);
					ParcelableGeofence fence = ParcelableGeofence.CREATOR.createFromParcel(parcel);
					// Recycled right after reading, so each entry returns its Parcel to the pool
					// before the next one is obtained.
					parcel.recycle();

					fences.add(fence);
				}
			}
			Location location = intent.getParcelableExtra("com.google.android.location.intent.extra.triggering_location");
			GeofenceTransitionEvent event = null;
			// An event is created only when fences were decoded or an error code was present;
			// without either there is nothing to process.
			if (fences != null || error != -1) event = new GeofenceTransitionEvent(error, transition, fences, location);
			else return;

			// Any error code stops processing before preferences, beacons or callbacks are
			// touched.
			if (event.errorCode != -1) {
				SLog.e(TAG, "Error in geofencing event: " + event.errorCode);
				return;
			}

			handleGeofenceTransition(context, event);
		}

		else {
			SLog.w(TAG, "Unexpected intent action: " + intent.getAction());
		}
	}


	// Process a fence transition
	private void handleGeofenceTransition(Context context, GeofenceTransitionEvent event) {

		if (sharedPreferences == null) {
			// The file is named after SASCollector's full class name and opened in private mode.
			sharedPreferences = context.getSharedPreferences("com.ralnoro.mkt.mobile.sdk.SASCollector", Context.MODE_PRIVATE);
		}

		// Disable any beacon scanning - we don't know if we're in the beacon's scanning area or not, but when in doubt - turn it off!
		InternalSingleton.get().disableBeaconScan();

		int transition = event.transition;
		GeofenceManager manager = new GeofenceManager();

		List<GeofenceRegion> list = event.triggeringGeofences;

		if (list != null) {
			for (GeofenceRegion fence : list) {
				// Exiting the special "INDEX" fence reloads the fences.
				String id = ((ParcelableGeofence) fence).requestId;
				SLog.d(TAG, "Geofence transition: " + id + " " + transition);
				// INDEX never records an event or calls the callback; only its exit, and not its
				// enter or dwell, reloads the fences.
				if (id.equals("INDEX")) {
					if (transition == 2) {
						// Reset the list.
						InternalSingleton.exec(new LoadGeofencesTask(InternalSingleton.get().getApplication(), event.triggeringLocation));
					}
				} else {
					String actionKey = null;

					// Handle fence - notify any listeners
					switch (transition) {
						case 1: // enter

							// Don't allow two enter transitions for the same fence without an exit in between.
							String currentFence = sharedPreferences.getString("current.fence", null);
							// A repeated enter into the stored fence records no event, yet beacon
							// scanning and geofenceEntered below still run. For example, entering
							// A twice gives one enter_geofence event and two callbacks.
							if (currentFence != null && currentFence.equals(id)) {
								SLog.d(TAG, "Ignoring fence transition (%s) already in this fence.", id);
							} else {
								// apply writes to disk later, but the new value is visible to the
								// next getString right away.
								sharedPreferences.edit().putString("current.fence", id).apply();
								actionKey = "enter_geofence";
							}

							// If we've entered a fence area, start/restart beacon monitoring for beacons in this specific fence.
							List<SimpleBeacon> beaconsForGeofence = manager.getBeaconsForGeofence(context, id);
							// Scanning is turned on only when this fence id has at least one
							// beacon; otherwise it stays off after the disable above.
							if (beaconsForGeofence != null && beaconsForGeofence.size() > 0) {
								InternalSingleton.get().enableBeaconScan(beaconsForGeofence, id);
							} else {
								SLog.d(TAG, "No beacons registered for region: " + id);
							}

							if (InternalSingleton.get().getGeofenceCallback() != null) {
								InternalSingleton.get().getGeofenceCallback().geofenceEntered(id);
							}
							break;

						case 2: // exit
							// Remove this fence as a current fence (in case of an ENTER w/o EXIT)
							sharedPreferences.edit().remove("current.fence").apply();

							// Every exit is recorded, even for a fence never entered, and the
							// stored fence is removed whichever one it was.
							actionKey = "exit_geofence";

							if (InternalSingleton.get().getGeofenceCallback() != null) {
								InternalSingleton.get().getGeofenceCallback().geofenceExited(id);
							}
							break;

						default:
							SLog.d(TAG, "Discarding transition.");
							break;

					}

					if (actionKey != null) {

						// Log the geofence event.
						Map<String, String> attributes = new HashMap<String, String>();
						attributes.put("geofence_id", id);
						// Each fence in the list gets its own event, with geofence_id as its only
						// attribute.
						InternalSingleton.get().addAppEventInternal(new SASCollectorEvent(actionKey, attributes), MobileEvent.SessionIndicator.NO_NEW_SESSION);
					}

				} // End if on not the index.
			} // End for loop.
		}
	}
}
