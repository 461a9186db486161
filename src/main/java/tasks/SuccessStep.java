/*
 * Continues a task from a successful result.
 */
package tasks;

public interface SuccessStep {
    PendingTask getResult(Object result);
}
