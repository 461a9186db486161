/*
 * Stand-in for WorkManager's Operation: INITIAL is the state it starts in.
 */
package work;

import support.OperationState;

public interface EnumLookup {
    OperationState INITIAL = new OperationState();
}
