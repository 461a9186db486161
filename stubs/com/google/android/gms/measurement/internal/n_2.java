/*
 * Stand-in for Play services measurement (the engine can't be had here): its database, over
 * the upload_queue table of the SQLite database it is given.
 */
package com.google.android.gms.measurement.internal;

import android.database.sqlite.SQLiteDatabase;

public class n_2 {
    public Object A;
    private final SQLiteDatabase database;

    public n_2(q1_2 service, SQLiteDatabase database) {
        A = service;
        this.database = database;
    }

    public void y() {
    }

    public void z() {
    }

    public SQLiteDatabase u0() {
        return database;
    }

    public QueuedBatch c0(String appId, long rowId, byte[] batch, String uploadUri, String headers, int type,
            int retryCount, long created, long associatedRowId, long lastUpload) {
        return new QueuedBatch(uploadUri);
    }

    public void M(Long rowId) {
        database.delete("upload_queue", "rowId=?", new String[]{String.valueOf(rowId)});
    }

    public void P(Long rowId) {
        database.execSQL("UPDATE upload_queue SET retry_count = retry_count + 1 WHERE rowId=?", new Object[]{rowId});
    }
}
