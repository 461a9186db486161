/*
 * Stand-in for Play services' OnFailureListener (tasks): told the exception of a task that
 * failed.
 */
package tasks;

public interface FailureListener {
    void onRetrieverFailed(Exception e);
}
