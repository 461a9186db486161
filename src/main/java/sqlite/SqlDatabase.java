/*
 * A database that migrations run on.
 */
package sqlite;

public interface SqlDatabase {
}
