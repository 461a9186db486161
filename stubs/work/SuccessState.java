/*
 * Stand-in for WorkManager's Operation.State.SUCCESS.
 */
package work;

import support.OperationState;

public class SuccessState extends OperationState {
}
