/*
 * Stand-in for WorkManager's callback bridge: it ties a work item to the holder that runs it.
 */
package app.lock;

import app.work.WorkItem;

public class CallbackBridge {
    public final Object owner;
    public final WorkItem work;
    public final int kind;

    public CallbackBridge(Object owner, WorkItem work, int kind) {
        this.owner = owner;
        this.work = work;
        this.kind = kind;
    }
}
