/*
 * One step of a database migration.
 */
package migration;

import sqlite.SqlDatabase;

public interface MigrationStep {
    void migrate(SqlDatabase database);
}
