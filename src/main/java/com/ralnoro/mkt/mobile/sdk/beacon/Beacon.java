/*
 * An iBeacon seen in a scan: proximity UUID (upper case), major, minor, and its range, the
 * signal strength at one metre that it advertises (dBm). Beacons are equal when UUID, major and
 * minor are.
 */
package com.ralnoro.mkt.mobile.sdk.beacon;

import java.util.Objects;

public class Beacon {
	private final String uuid;
	private final short major;
	private final short minor;
	private final int range;

	public Beacon(String uuid, short major, short minor, int range) {
		this.uuid = uuid.toUpperCase();
		this.major = major;
		this.minor = minor;
		this.range = range;
	}

	public String getUUID() {
		return uuid;
	}

	public short getMajor() {
		return major;
	}

	public short getMinor() {
		return minor;
	}

	public int getRange() {
		return range;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Beacon)) {
			return false;
		}
		Beacon other = (Beacon) o;
		return uuid.equals(other.uuid) && major == other.major && minor == other.minor;
	}

	@Override
	public int hashCode() {
		return Objects.hash(uuid, major, minor);
	}
}
