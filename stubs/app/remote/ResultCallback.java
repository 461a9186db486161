/*
 * Stand-in for the Binder through which a remote Play services API reports a call's status; a
 * status other than 0 fails the source.
 */
package app.remote;

import android.os.Binder;
import android.os.Parcel;

import app.completion.TaskSource;

public class ResultCallback extends Binder {
    private final TaskSource source;
    public final int kind;

    public ResultCallback(TaskSource source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        int status = data.readInt();
        if (status != 0) {
            source.fail(new IllegalStateException("Status " + status));
        } else {
            source.succeed(null);
        }
        return true;
    }
}
