/*
 * Stand-in for AndroidX core's TypefaceResult: a status (0 for success) and the typeface.
 */
package app.tasks;

public class TaskResult {
    public int status;
    public Object result;
}
