/*
 * Stand-in for Play services' Tasks.forResult and Preconditions.checkNotNull under the names the
 * merged classes use.
 */
package support;

import async.AsyncResult;

public final class Guards {
    /** A result that is already complete with the value. */
    public static AsyncResult resolved(Object value) {
        AsyncResult result = new AsyncResult();
        result.setResult(value);
        return result;
    }

    public static Object checkNotNull(Object reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
