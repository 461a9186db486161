/*
 * Stand-in for Play services' sign-in service proxy.
 */
package signin;

import android.os.IBinder;

import binder.BaseProxy;

public class SignInService extends BaseProxy {
    public SignInService(IBinder remote) {
        super(remote, "com.google.android.gms.signin.internal.ISignInService");
    }
}
