/*
 * Stand-in for Play services' GeofencingClient implementation (LocationServices'
 * getGeofencingClient), playing the device's location service. It keeps the registered fences
 * per app, as the device does until it restarts, follows the device's location through
 * LocationManager (GPS) and, when the device crosses a fence, sends its PendingIntent with the
 * extras Android's geofencing broadcast carries: the transition (1 enter, 2 exit), the fences as
 * Parcel bytes and the triggering location. A fence the device is in when it is added is
 * entered at once when the request's initial trigger is 1.
 */
package com.google.android.gms.internal.location;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.os.Parcel;
import android.util.Log;

import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Unlike Play services, fences here never expire, loitering delay and responsiveness are ignored,
 * and no dwell transition is ever sent, since send is only called with enter (1) or exit (2); a
 * dwell initial trigger is ignored too. addGeofences fails only on a SecurityException thrown from
 * LocationManager, and removeGeofences always succeeds, whereas the library also fails these tasks
 * with an ApiException, for example when location is turned off.
 */
public class GeofencingClientImpl implements GeofencingClient {
    private static final Map<Context, Service> services = new WeakHashMap<>();
    private final Service service;

    public GeofencingClientImpl(Context context) {
        Context app = context.getApplicationContext();
        synchronized (services) {
            Service found = services.get(app);
            if (found == null) {
                found = new Service(app);
                services.put(app, found);
            }
            service = found;
        }
    }

    @Override
    public Task addGeofences(GeofencingRequest request, PendingIntent pendingIntent) {
        Task task = new Task();
        try {
            service.add(request, pendingIntent);
            task.setResult(null);
        } catch (SecurityException e) {
            task.setException(e);
        }
        return task;
    }

    @Override
    public Task removeGeofences(List<String> requestIds) {
        service.remove(requestIds);
        Task task = new Task();
        task.setResult(null);
        return task;
    }

    private static final class Fence {
        final ParcelableGeofence geofence;
        final PendingIntent intent;
        boolean inside;

        Fence(ParcelableGeofence geofence, PendingIntent intent) {
            this.geofence = geofence;
            this.intent = intent;
        }

        boolean contains(Location location) {
            float[] distance = new float[1];
            Location.distanceBetween(geofence.latitude, geofence.longitude, location.getLatitude(), location.getLongitude(), distance);
            return distance[0] <= geofence.radius;
        }
    }

    private static final class Service implements LocationListener {
        private final Context context;
        private final LocationManager locationManager;
        private final Map<String, Fence> fences = new LinkedHashMap<>();
        private boolean listening;

        Service(Context context) {
            this.context = context;
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }

        @SuppressLint("MissingPermission")
        synchronized void add(GeofencingRequest request, PendingIntent intent) {
            if (!listening) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this, Looper.getMainLooper());
                listening = true;
            }
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            List<Fence> entered = new ArrayList<>();
            for (ParcelableGeofence geofence : request.geofences) {
                Fence fence = new Fence(geofence, intent);
                fence.inside = location != null && fence.contains(location);
                if (fence.inside && (request.initialTrigger & 1) != 0) {
                    entered.add(fence);
                }
                fences.put(geofence.requestId, fence);
            }
            send(1, entered, location);
        }

        synchronized void remove(List<String> requestIds) {
            fences.keySet().removeAll(requestIds);
            if (fences.isEmpty() && listening) {
                locationManager.removeUpdates(this);
                listening = false;
            }
        }

        @Override
        public synchronized void onLocationChanged(Location location) {
            List<Fence> entered = new ArrayList<>();
            List<Fence> exited = new ArrayList<>();
            for (Fence fence : fences.values()) {
                boolean inside = fence.contains(location);
                if (inside != fence.inside) {
                    fence.inside = inside;
                    (inside ? entered : exited).add(fence);
                }
            }
            send(1, entered, location);
            send(2, exited, location);
        }

        /** One broadcast per PendingIntent for the fences that made this transition. */
        private void send(int transition, List<Fence> crossed, Location location) {
            Map<PendingIntent, ArrayList<byte[]>> byIntent = new LinkedHashMap<>();
            for (Fence fence : crossed) {
                if ((fence.geofence.transitionTypes & transition) == 0) {
                    continue;
                }
                Parcel parcel = Parcel.obtain();
                fence.geofence.writeToParcel(parcel, 0);
                byte[] bytes = parcel.marshall();
                parcel.recycle();
                if (!byIntent.containsKey(fence.intent)) {
                    byIntent.put(fence.intent, new ArrayList<byte[]>());
                }
                byIntent.get(fence.intent).add(bytes);
            }
            for (Map.Entry<PendingIntent, ArrayList<byte[]>> entry : byIntent.entrySet()) {
                Intent extras = new Intent()
                        .putExtra("com.google.android.location.intent.extra.transition", transition)
                        .putExtra("com.google.android.location.intent.extra.geofence_list", entry.getValue())
                        .putExtra("com.google.android.location.intent.extra.triggering_location", location);
                try {
                    entry.getKey().send(context, 0, extras);
                } catch (PendingIntent.CanceledException e) {
                    Log.w("GeofencingClient", "Geofence intent canceled", e);
                }
            }
        }
    }
}
