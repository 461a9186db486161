/*
 * Stand-in for Play services' internal ServiceConnection base, whose connections
 * ConnectionTracker leaves untracked.
 */
package com.google.android.gms.common.internal;

import android.content.ServiceConnection;

public abstract class ServiceConnectionBase implements ServiceConnection {
}
