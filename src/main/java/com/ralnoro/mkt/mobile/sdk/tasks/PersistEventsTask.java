/*
 * Stores events that could not be posted in the offline database, to be posted on the next
 * connected cycle.
 */
package com.ralnoro.mkt.mobile.sdk.tasks;

import android.database.sqlite.SQLiteException;

import com.ralnoro.mkt.mobile.sdk.database.EventsDataSource;
import com.ralnoro.mkt.mobile.sdk.domain.MobileEvent;
import com.ralnoro.mkt.mobile.sdk.util.SLog;

import java.util.List;

public class PersistEventsTask implements Runnable {
	private final List<MobileEvent> events;

	public PersistEventsTask(List<MobileEvent> events) {
		this.events = events;
	}

	@Override
	public void run() {
		EventsDataSource eds = EventsDataSource.getInstance();
		if (eds == null) {
			SLog.w("PersistEventsTask", "Offline event storage unavailable, %d events dropped.", events.size());
			return;
		}
		synchronized (eds) {
			try {
				eds.open();
				eds.insertEvents(events);
			} catch (SQLiteException e) {
				SLog.e(e, "PersistEventsTask", "Could not store events.");
			} finally {
				eds.close();
			}
		}
	}
}
