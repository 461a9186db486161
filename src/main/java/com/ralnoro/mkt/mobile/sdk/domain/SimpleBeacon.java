/*
 * A beacon placed inside a geofence, as the collector's server sends it: the iBeacon proximity
 * UUID that BeaconScan watches for.
 */
package com.ralnoro.mkt.mobile.sdk.domain;

public class SimpleBeacon {
	private String beaconUUID;

	public String getBeaconUUID() {
		return beaconUUID;
	}
}
