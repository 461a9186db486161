/*
 * Runs one of four deferred actions selected by mode: delivering a WebView call-back query,
 * reporting a collected attribute list or an exception to a ValidatorAdapter, or collecting those
 * attributes and posting the outcome to the main thread. The two constructors take target and
 * payload in opposite orders. Java picks the first when the payload is Serializable and the target
 * is a ValidatorAdapter, and the second otherwise.
 */
package com.brirara.android;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class DispatchRunnable implements Runnable {

    public final int mode;
    public final Object payload;
    public final Object target;

    /**
     * Constructor
     *
     * @param payload
     * @param target
     */
    public DispatchRunnable(final Serializable payload, final ValidatorAdapter target, final int mode) {

        this.mode = mode;

        this.payload = payload;
        this.target = target;

    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ((BaseChallengeWebViewClient) target).fragment.challengeListener.submitData(((Uri) payload).getQuery(), null);
                return;
            case 1:
                ((ValidatorAdapter) target).onInitSuccess((List) payload);
                return;
            case 2:
                ((ValidatorAdapter) target).onInitError((Exception) payload);
                return;
            default: {
                // For any other mode, this.target must be a ValidatorAdapter whose own target is a
                // Context, and this.payload the ValidatorAdapter to notify; the follow-up always
                // runs on the main looper.
                DispatchRunnable callback;
                try {

                    final ArrayList list =
                            new AttributeRegistry((Context) ((ValidatorAdapter) target).target)
                                    .collectAttributes((Context) ((ValidatorAdapter) target).target);

                    // ArrayList and Exception are both Serializable, so these calls use the first
                    // constructor: the result becomes the payload and the adapter becomes the
                    // target of mode 1 or 2.
                    callback =
                            new DispatchRunnable(list, (ValidatorAdapter) payload, 1);
                } catch (final Exception e) {

                    callback =
                            new DispatchRunnable(e, (ValidatorAdapter) payload, 2);
                }

                new Handler(Looper.getMainLooper()).post(callback);
                return;
            }
        }
    }

    /**
     * Constructor
     *
     * @param target
     * @param payload
     */
    public DispatchRunnable(final Object target, final Object payload, final int mode) {

        this.mode = mode;

        this.target = target;
        this.payload = payload;

    }
}
