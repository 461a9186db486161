/*
 * Stand-in for WorkManager's dependency insertion adapter, as the merged classes build it: the
 * DAO it belongs to and its database.
 */
package app.lock;

import database.Database;

public final class DependencyAdapter {
    public final Object dao;
    public final Database database;

    public DependencyAdapter(Object dao, Database database, int kind) {
        this.dao = dao;
        this.database = database;
    }
}
