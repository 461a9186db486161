/*
 * Base of the handlers of the answers to a challenge request: it keeps the object that the
 * handler works for.
 */
package androidx.camera.core.impl;

import com.brirara.android.ResponseCallback;

public abstract class d0_2 implements ResponseCallback {
    public final Object A;

    public d0_2(Object a) {
        this.A = a;
    }
}
