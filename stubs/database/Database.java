/*
 * Stand-in for Room's RoomDatabase: the SQLite database, which may not be queried on the main
 * thread.
 */
package database;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

public class Database {
    public final SQLiteDatabase db;

    public Database(SQLiteDatabase db) {
        this.db = db;
    }

    public void checkThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot access database on the main thread");
        }
    }
}
