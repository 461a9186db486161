/*
 * The logger of task work.
 */
package tasks;

import java.util.logging.Logger;

public final class TaskLog {
    public static final Logger LOGGER = Logger.getLogger("tasks");
}
