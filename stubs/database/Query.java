/*
 * Stand-in for Room's RoomSQLiteQuery: SQL with its bound string arguments (null binds NULL).
 */
package database;

public final class Query {
    public final String sql;
    private final String[] bound;

    private Query(int count, String sql) {
        this.sql = sql;
        this.bound = new String[count];
    }

    public static Query acquire(int count, String sql) {
        return new Query(count, sql);
    }

    public void bindNull(int index) {
        bound[index - 1] = null;
    }

    public void bindString(int index, String value) {
        bound[index - 1] = value;
    }

    public String[] args() {
        return bound.clone();
    }

    public void release() {
    }
}
