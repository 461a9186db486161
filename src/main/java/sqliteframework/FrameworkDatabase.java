/*
 * A database on the platform's SQLite.
 */
package sqliteframework;

import android.database.sqlite.SQLiteDatabase;

import sqlite.SqlDatabase;

/**
 * Wraps a platform SQLiteDatabase so migration steps can take it as an SqlDatabase.
 */
public final class FrameworkDatabase implements SqlDatabase {
    public final SQLiteDatabase database;

    public FrameworkDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    public void execSql(String sql) {
        // execSQL runs one statement that returns no rows and throws SQLException when it fails.
        database.execSQL(sql);
    }
}
