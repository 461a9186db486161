/*
 * Stand-in for WorkManager's Operation.State: the state of an operation.
 */
package support;

public class OperationState {
}
