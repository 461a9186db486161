/*
 * Stand-in for Play services' location.GeofencingClient.
 */
package com.google.android.gms.location;

import android.app.PendingIntent;

import com.google.android.gms.tasks.Task;

import java.util.List;

/**
 * Play services declares GeofencingClient as a class, not an interface.
 */
public interface GeofencingClient {
    Task addGeofences(GeofencingRequest request, PendingIntent pendingIntent);

    Task removeGeofences(List<String> requestIds);
}
