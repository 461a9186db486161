/*
 * Stand-in for WorkManager's Operation.State.FAILURE: the failure's cause.
 */
package work;

import support.OperationState;

public class FailureState extends OperationState {
    public final Throwable cause;

    public FailureState(Throwable cause) {
        this.cause = cause;
    }
}
