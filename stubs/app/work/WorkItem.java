/*
 * Stand-in for WorkManager's work item that the callback bridge reports on.
 */
package app.work;

public class WorkItem {
}
