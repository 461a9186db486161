/*
 * Stand-in for Play services' location.GeofencingClient.
 */
package f9;

import android.app.PendingIntent;

import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.tasks.Task;

import java.util.List;

public interface GeofencingClient {
    Task addGeofences(GeofencingRequest request, PendingIntent pendingIntent);

    Task removeGeofences(List<String> requestIds);
}
