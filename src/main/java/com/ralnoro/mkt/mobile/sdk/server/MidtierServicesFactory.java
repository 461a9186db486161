/*
 * Makes the server client for the tag server and tenant that the collector is set to.
 */
package com.ralnoro.mkt.mobile.sdk.server;

import com.ralnoro.mkt.mobile.sdk.SASCollector;

public class MidtierServicesFactory {
	public static MidtierServices newMidtierServices() {
		return new HttpMidtierServices(SASCollector.getInstance().getTagServer(), SASCollector.getInstance().getTenantID());
	}
}
