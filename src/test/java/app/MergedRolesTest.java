/*
 * Runs three Robolectric checks on classes that carry several merged roles. A swipe-dismiss
 * delegate moves a view out. A sign-in task sends its request Bundle across a Binder. An
 * install-referrer task runs to its end against a local Binder. BundleService is the Binder used
 * by the last two: it records the Bundle a call carries and answers with an empty Bundle.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;

import app.delegate.TypedDelegate;
import app.lock.MultiTaskHolder;
import app.tasks.TaskRunnable;

import com.google.android.gms.internal.measurement.InstallReferrerServiceProxy;
import com.google.android.gms.measurement.internal.InstallReferrerConnection;
import com.google.android.gms.measurement.internal.q1_2;
import com.google.android.material.behavior.SwipeDismissBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import signin.SignInClient;
import signin.SignInService;
import tasks.CompletionSource;

@RunWith(RobolectricTestRunner.class)
public class MergedRolesTest {
    /** A remote service that keeps the Bundle that a call carries and answers with one of its own. */
    static final class BundleService extends Binder {
        final String descriptor;
        Bundle received;

        BundleService(String descriptor) {
            this.descriptor = descriptor;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // enforceInterface throws when the caller wrote a different interface token, so a call
            // aimed at the wrong service fails here.
            data.enforceInterface(descriptor);
            if (code == 6) {
                data.readStrongBinder(); // a sign-in call's callback
            }
            // A leading 1 marks a Bundle that follows, and any other value means null, as AIDL
            // writes a Parcelable argument.
            received = data.readInt() == 1 ? Bundle.CREATOR.createFromParcel(data) : null;
            // The reply is a success marker, then 1, then an empty Bundle, so a caller reading a
            // Bundle result gets a non-null one.
            reply.writeNoException();
            reply.writeInt(1);
            new Bundle().writeToParcel(reply, 0);
            return true;
        }
    }

    @Test
    public void swipeDismissMovesTheViewOut() {
        View view = new View(RuntimeEnvironment.getApplication());
        // Laid out 300 pixels wide. A dismissed view is expected to slide right by its full width,
        // ending with left at 300, and to be fully transparent.
        view.layout(0, 0, 300, 50);
        assertTrue(new TypedDelegate(new SwipeDismissBehavior()).dismissView(view));
        assertEquals(300, view.getLeft());
        assertEquals(0.0f, view.getAlpha(), 0.0f);
    }

    @Test
    public void signInCallCarriesItsRequest() {
        Bundle request = new Bundle();
        request.putString("account", "user@example.org");
        BundleService service = new BundleService("com.google.android.gms.signin.internal.ISignInService");
        // After accept, the Bundle the service received must hold the same account string that the
        // request carried.
        new MultiTaskHolder(request, null, 21).accept(new SignInClient(new SignInService(service)), new CompletionSource());
        assertEquals("user@example.org", service.received.getString("account"));
    }

    @Test
    public void installReferrerRequestFinishes() {
        InstallReferrerConnection connection = new InstallReferrerConnection();
        connection.A = "com.solvafen.SUPREME";
        connection.C = new InstallReferrerConnection();
        connection.C.a = new q1_2();
        // There is no assertion, so this test passes when run() returns without throwing.
        new TaskRunnable(7, connection, new InstallReferrerServiceProxy(new BundleService("com.google.android.finsky.externalreferrer.IGetInstallReferrerService")), null).run();
    }
}
