/*
 * A circular geofence as the collector's server sends it and as GeofenceManager stores it (JSON):
 * id, centre, radius in metres, and the beacons placed inside it.
 */
package com.ralnoro.mkt.mobile.sdk.domain;

import java.util.List;

public class SimpleGeofence {
	private String id;
	private double latitude;
	private double longitude;
	private float radius;
	private List<SimpleBeacon> beacons;

	public String getId() {
		return id;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public float getRadius() {
		return radius;
	}

	public List<SimpleBeacon> getBeacons() {
		return beacons;
	}
}
