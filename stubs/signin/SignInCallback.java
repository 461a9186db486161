/*
 * Stand-in for Play services' sign-in callback binder: the service's first call completes the
 * source.
 */
package signin;

import android.os.Binder;
import android.os.Parcel;

import tasks.CompletionSource;

public class SignInCallback extends Binder {
    private final CompletionSource source;

    public SignInCallback(CompletionSource source) {
        this.source = source;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        if (code != FIRST_CALL_TRANSACTION) {
            return false;
        }
        source.succeed(null);
        return true;
    }
}
