/*
 * Stand-in for WorkManager's SettableFuture: set once with a value (j) or a failure (k), through
 * the project's FutureCompleter.
 */
package androidx.work.impl.utils.futures;

import concurrent.FutureCompleter;

public class SettableFuture extends FutureCompleter {
    public boolean j(Object value) {
        return set(value);
    }

    public boolean k(Throwable failure) {
        return setException(failure);
    }
}
