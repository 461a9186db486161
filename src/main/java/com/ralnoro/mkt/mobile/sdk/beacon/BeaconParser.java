/*
 * Reads an iBeacon advertisement from the manufacturer data of Apple's id (0x004C): bytes 0-1
 * are 02 15, 2-17 the proximity UUID, 18-19 major, 20-21 minor, 22 the signal strength at one
 * metre. Anything else is no beacon (null).
 */
package com.ralnoro.mkt.mobile.sdk.beacon;

import java.nio.ByteBuffer;
import java.util.UUID;

public class BeaconParser {
	private static final int LENGTH = 23;

	public Beacon parse(byte[] data) {
		if (data == null || data.length < LENGTH || data[0] != 0x02 || data[1] != 0x15) {
			return null;
		}
		ByteBuffer buffer = ByteBuffer.wrap(data, 2, LENGTH - 2);
		UUID uuid = new UUID(buffer.getLong(), buffer.getLong());
		short major = buffer.getShort();
		short minor = buffer.getShort();
		return new Beacon(uuid.toString(), major, minor, buffer.get());
	}
}
