/*
 * Stand-in for WorkManager's RuntimeExtras: extras handed to a unit of work when it starts.
 */
package work;

public class RuntimeOptions {
}
