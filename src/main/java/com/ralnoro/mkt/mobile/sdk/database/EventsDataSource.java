/*
 * The offline store of events that wait for the server: one SQLite table of events as JSON rows,
 * oldest first.
 */
package com.ralnoro.mkt.mobile.sdk.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralnoro.mkt.mobile.sdk.InternalSingleton;
import com.ralnoro.mkt.mobile.sdk.domain.MobileEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * A single helper over one database file. Callers must call open() before inserting, reading or
 * deleting. PersistEventsTask synchronizes on the instance and closes it after each use.
 */
public class EventsDataSource extends SQLiteOpenHelper {
	private static final String TABLE = "events";
	private static EventsDataSource instance;
	/**
	 * This stays null until open() is called. insertEvents, getRecentEvents and deleteAll use it
	 * without checking.
	 */
	private SQLiteDatabase db;

	private EventsDataSource(Context context) {
		super(context, "sas_collector_events.db", null, 1);
	}

	/** The store of the collector's application, or null before the collector has one. */
	public static synchronized EventsDataSource getInstance() {
		// While the collector has no application, the result stays null; a later call tries again.
		if (instance == null && InternalSingleton.get().getApplication() != null) {
			instance = new EventsDataSource(InternalSingleton.get().getApplication());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The AUTOINCREMENT id records insertion order, which getRecentEvents sorts by.
		db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, json TEXT NOT NULL)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void open() {
		db = getWritableDatabase();
	}

	public void insertEvents(List<MobileEvent> events) {
		for (MobileEvent event : events) {
			ContentValues values = new ContentValues();
			values.put("json", InternalSingleton.get().getJsonHandler().toJson(event));
			// There is no transaction here. If row three fails, rows one and two stay stored and
			// the SQLException ends the loop.
			db.insertOrThrow(TABLE, null, values);
		}
	}

	public List<MobileEvent> getRecentEvents() {
		List<MobileEvent> events = new ArrayList<>();
		// This reads every row, ordered by ascending id, so the oldest comes first. The cursor is
		// closed even if parsing a row throws.
		try (Cursor cursor = db.query(TABLE, new String[] {"json"}, null, null, null, null, "id")) {
			while (cursor.moveToNext()) {
				events.add(InternalSingleton.get().getJsonHandler().<MobileEvent>fromJson(cursor.getString(0), MobileEvent.class));
			}
		}
		return events;
	}

	public void deleteAll() {
		// This empties the table. Under AUTOINCREMENT, SQLite does not reuse old ids, so the
		// oldest-first order still holds.
		db.delete(TABLE, null, null);
	}
}
