/*
 * Stand-in for Play services measurement (the engine can't be had here): the remote service.
 */
package com.google.android.gms.measurement.internal;

import android.os.RemoteException;

public interface MeasurementRemoteService {
    void H(n4_2 appInfo, ClientUploadStatus status) throws RemoteException;

    String k(n4_2 appInfo) throws RemoteException;
}
