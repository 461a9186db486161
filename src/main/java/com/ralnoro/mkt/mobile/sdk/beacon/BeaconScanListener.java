/*
 * Told by BeaconScan of each watched beacon that comes into range.
 */
package com.ralnoro.mkt.mobile.sdk.beacon;

public interface BeaconScanListener {
	void newBeaconInRange(String fenceId, Beacon beacon);
}
