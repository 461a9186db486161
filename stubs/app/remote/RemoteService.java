/*
 * Stand-in for the proxy to a remote Play services API.
 */
package app.remote;

import android.os.IBinder;

import app.binder.BaseProxy;

public class RemoteService extends BaseProxy {
    public RemoteService(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
