/*
 * The calls that the collector makes to its server (the midtier).
 */
package com.ralnoro.mkt.mobile.sdk.server;

import com.ralnoro.mkt.mobile.sdk.domain.MobileEvent;
import com.ralnoro.mkt.mobile.sdk.domain.SimpleGeofence;

import java.util.List;

public interface MidtierServices {
	/** True when the server answers; false when no server is set or it refuses. */
	boolean checkConnection() throws MidtierServicesException;

	void postEvents(List<MobileEvent> events) throws MidtierServicesException;

	void registerToken(String deviceId, String token) throws MidtierServicesException;

	/** Ends the correlation of the device with the identity that it was given. */
	void detachIdentity(String deviceId) throws MidtierServicesException;

	/** The geofences around a location, the INDEX fence among them. */
	SimpleGeofence[] getGeofences(double latitude, double longitude) throws MidtierServicesException;
}
