/*
 * Fetches the geofences around a location from the collector's server (the INDEX fence among
 * them) and hands them to GeofenceManager, which registers them in place of the current ones.
 */
package com.ralnoro.mkt.mobile.sdk.tasks;

import android.content.Context;
import android.location.Location;

import com.ralnoro.mkt.mobile.sdk.domain.SimpleGeofence;
import com.ralnoro.mkt.mobile.sdk.loc.GeofenceManager;
import com.ralnoro.mkt.mobile.sdk.server.MidtierServicesException;
import com.ralnoro.mkt.mobile.sdk.server.MidtierServicesFactory;
import com.ralnoro.mkt.mobile.sdk.util.SLog;

public class LoadGeofencesTask implements Runnable {
	private static final String TAG = "LoadGeofencesTask";
	private final Context context;
	private final Location location;

	public LoadGeofencesTask(Context context, Location location) {
		this.context = context;
		this.location = location;
	}

	@Override
	public void run() {
		if (location == null) {
			SLog.w(TAG, "No location to load geofences for.");
			return;
		}
		try {
			SimpleGeofence[] fences = MidtierServicesFactory.newMidtierServices().getGeofences(location.getLatitude(), location.getLongitude());
			SLog.d(TAG, "Loaded %d geofences.", fences == null ? 0 : fences.length);
			new GeofenceManager().setGeofences(context, fences);
		} catch (MidtierServicesException e) {
			SLog.e(e, TAG, "Could not load geofences.");
		}
	}
}
