/*
 * Stand-in for Play services' binder proxy base: each call writes the interface token, then the
 * arguments, and transacts with the remote Binder; a RemoteException becomes an
 * IllegalStateException, so that callers need not declare it.
 */
package binder;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class BaseProxy {
    public final IBinder remote;
    public final String descriptor;

    public BaseProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    public Parcel obtainData() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    public Parcel obtainParcel() {
        return obtainData();
    }

    public Parcel obtainRequest() {
        return obtainData();
    }

    /** Sends the call and returns the reply, after reading any exception it carries. */
    public Parcel transact(Parcel data, int code) {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RemoteException | RuntimeException e) {
            reply.recycle();
            throw e instanceof RuntimeException ? (RuntimeException) e : new IllegalStateException(e);
        } finally {
            data.recycle();
        }
    }

    /** Sends the call and drops its empty reply. */
    public void transactRequest(Parcel data, int code) {
        transact(data, code).recycle();
    }
}
