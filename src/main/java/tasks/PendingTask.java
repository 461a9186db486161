/*
 * Play services' Task under the name the merged classes use.
 */
package tasks;

public class PendingTask extends com.google.android.gms.tasks.Task {
}
