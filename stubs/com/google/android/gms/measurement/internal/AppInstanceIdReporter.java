/*
 * Stand-in for Play services measurement (the engine can't be had here): hands an app instance
 * id to a bundle receiver.
 */
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

public class AppInstanceIdReporter {
    public void a0(String appInstanceId, com.google.android.gms.internal.measurement.BundleReceiver receiver) {
        Bundle bundle = new Bundle();
        bundle.putString("app_instance_id", appInstanceId);
        receiver.a(bundle);
    }
}
