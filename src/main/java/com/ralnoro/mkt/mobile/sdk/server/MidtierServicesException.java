/*
 * A failure to reach the collector's server or a refusal from it.
 */
package com.ralnoro.mkt.mobile.sdk.server;

public class MidtierServicesException extends Exception {
	public MidtierServicesException(String message) {
		super(message);
	}

	public MidtierServicesException(Throwable cause) {
		super(cause);
	}
}
