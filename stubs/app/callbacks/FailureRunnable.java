/*
 * Stand-in for AndroidX core's font request failure delivery: the font callback held by the
 * TypedDelegate learns the failure reason.
 */
package app.callbacks;

import app.delegate.TypedDelegate;

import fonts.TypefaceCallback;

public class FailureRunnable implements Runnable {
    private final Object owner;
    private final Object delegate;
    private final int reason;
    private final int kind;

    public FailureRunnable(Object owner, Object delegate, int reason, int kind) {
        this.owner = owner;
        this.delegate = delegate;
        this.reason = reason;
        this.kind = kind;
    }

    @Override
    public void run() {
        TypefaceCallback callback = (TypefaceCallback) ((TypedDelegate) delegate).delegate;
        if (callback != null) {
            callback.onTypefaceRequestFailed(reason);
        }
    }
}
