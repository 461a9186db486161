/*
 * Stand-in for Play services measurement (the engine can't be had here): receives a result bundle.
 */
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public interface BundleReceiver {
    void a(Bundle result);
}
