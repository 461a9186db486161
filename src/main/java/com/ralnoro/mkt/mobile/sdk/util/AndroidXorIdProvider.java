/*
 * Makes the ids of page loads: random, so that no two loads share one.
 */
package com.ralnoro.mkt.mobile.sdk.util;

import java.util.UUID;

public class AndroidXorIdProvider {
	public String generateLoadId() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
