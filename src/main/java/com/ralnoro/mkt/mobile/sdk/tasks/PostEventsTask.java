/*
 * Posts a batch of events to the collector's server and tells the handler how it went.
 */
package com.ralnoro.mkt.mobile.sdk.tasks;

import com.ralnoro.mkt.mobile.sdk.domain.MobileEvent;
import com.ralnoro.mkt.mobile.sdk.server.MidtierServicesException;
import com.ralnoro.mkt.mobile.sdk.server.MidtierServicesFactory;

import java.util.List;

/**
 * Each run builds a fresh server client, so it uses the collector's current tag server and tenant.
 */
public class PostEventsTask implements Runnable {

	public interface ResultHandler {
		void handleSuccess(List<MobileEvent> events);

		void handleFailure(List<MobileEvent> events, Exception e);
	}

	private final ResultHandler handler;
	private final List<MobileEvent> events;

	public PostEventsTask(ResultHandler handler, List<MobileEvent> events) {
		this.handler = handler;
		this.events = events;
	}

	@Override
	public void run() {
		try {
			// Success means the server answered with a 2xx status. Any other status or a transport
			// error arrives as MidtierServicesException.
			MidtierServicesFactory.newMidtierServices().postEvents(events);
			handler.handleSuccess(events);
		} catch (MidtierServicesException e) {
			// The same list is handed back so the handler knows which batch failed. Exceptions of
			// other types are not caught here.
			handler.handleFailure(events, e);
		}
	}
}
