/*
 * Keeps the device's registered geofences in step with a given array of SimpleGeofence objects and
 * remembers that array across launches. setGeofences is the single path used by clearGeofences and
 * restoreGeofences. If the in-memory copy is empty, it first loads the last saved array from
 * SecureStorage under "geofences.enc". It then removes every cached id through the geofencing
 * client, and only once that removal completes does it add the new fences and write them back as
 * JSON. applyNewGeofences converts each fence with simpleGeofenceToGeofence and registers the
 * batch with a broadcast PendingIntent aimed at SASCollectorBroadcastReceiver, while
 * getBeaconsForGeofence reads the same cache to look up beacons by fence id.
 */
package com.ralnoro.mkt.mobile.sdk.loc;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.location.GeofencingClientImpl;
import com.google.android.gms.internal.location.ParcelableGeofence;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.tasks.Task;
import com.ralnoro.mkt.mobile.sdk.InternalSingleton;
import com.ralnoro.mkt.mobile.sdk.JsonHandler;
import com.ralnoro.mkt.mobile.sdk.SASCollectorBroadcastReceiver;
import com.ralnoro.mkt.mobile.sdk.domain.AppEnvironment;
import com.ralnoro.mkt.mobile.sdk.domain.SimpleBeacon;
import com.ralnoro.mkt.mobile.sdk.domain.SimpleGeofence;
import com.ralnoro.mkt.mobile.sdk.util.SLog;
import com.ralnoro.mkt.mobile.sdk.util.SecureStorage;

import java.util.ArrayList;
import java.util.List;

import k9.OnCompleteListener;

/**
 * Manage geofence registration with the Google LocationServices API.
 */
public class GeofenceManager {
    public final static String TAG = GeofenceManager.class.getSimpleName();

    private JsonHandler jsonHandler;
    /**
     * Holds the last array handed to applyNewGeofences and persisted; it is never null, and an
     * empty array makes setGeofences and getBeaconsForGeofence reload it from storage before use.
     */
    private SimpleGeofence[] cachedFences;

    public GeofenceManager() {
        cachedFences = new SimpleGeofence[0];
        jsonHandler = new JsonHandler();
    }

    /**
     * Builds one request holding all given fences, which share a single responsiveness setting,
     * and registers it asynchronously; the outcome is only logged, so setGeofences caches and
     * persists the array whether or not registration succeeds.
     */
    private void applyNewGeofences(final Context context, final SimpleGeofence[] simpleGeofences) {
        SLog.d(TAG, "Registering " + simpleGeofences.length + " regions.");

        List<ParcelableGeofence> fences = new ArrayList<>();
        // With null as the default, an unset option leaves responsiveness null, which
        // simpleGeofenceToGeofence then turns into 0.
        Integer responsiveness = InternalSingleton.get().getIntegerConfigurationOption(
                "geofence.responsiveness", null);
        for (SimpleGeofence simpleGeofence : simpleGeofences) {
            Geofence geofence = simpleGeofenceToGeofence(simpleGeofence, responsiveness);
            // Each converted fence is checked to be a ParcelableGeofence instance, because the list
            // is typed as ParcelableGeofence and the cast on the next line depends on it.
            Preconditions.checkArgument(
                    "Geofence must be created using Geofence.Builder.",
                    geofence instanceof ParcelableGeofence);
            fences.add((ParcelableGeofence) geofence);
        }

        // Build the geofence pending intent we'll deliver on geofence triggers.
        Intent geofenceIntent = new Intent(context, SASCollectorBroadcastReceiver.class);
        geofenceIntent.setAction(SASCollectorBroadcastReceiver.ACTION_GEOFENCE_TRANSITION);
        // Request code 0 with FLAG_UPDATE_CURRENT means every call reuses the same PendingIntent
        // instead of creating a new one, and FLAG_MUTABLE lets the delivered intent carry data
        // added when a transition fires.
        PendingIntent geofenceTransitionPendingIntent = PendingIntent.getBroadcast(
                context, 0, geofenceIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

        // Register the new region geofences.
        GeofencingClient client = new GeofencingClientImpl(context);
        // The request must not be empty; setGeofences only calls this method when the array has at
        // least one element, so this check holds on that path.
        Preconditions.checkArgument("No geofence has been added to this request.", !fences.isEmpty());
        client.addGeofences(
                new GeofencingRequest(
                        1,
                        null,
                        new ArrayList<>(fences)),
                geofenceTransitionPendingIntent)
                .a(new OnCompleteListener() {
                    @Override
                    public void onComplete(Task task) {
                        // The task's g() result picks between the completion log and the error
                        // log; neither branch retries or changes cachedFences.
                        if (task.g()) {
                            SLog.d(TAG, "Geofence registration complete.");
                        } else {
                            if (task.d() != null) {
                                SLog.e(TAG, "Error adding geofences: ("
                                        + task.d().getClass().getSimpleName() + ") "
                                        + task.d().getMessage());
                            } else {
                                SLog.e(TAG, "Error adding geofences.");
                            }
                        }
                    }
                });
    }

    /**
     * Validates one SimpleGeofence before mapping it: the id must be non-null, latitude within
     * -90..90, longitude within -180..180 and radius above zero, so a radius of 0 or a latitude of
     * 91 fails its check before anything is registered.
     */
    private Geofence simpleGeofenceToGeofence(SimpleGeofence simpleGeofence, Integer notificationResponsiveness) {
        String requestId = simpleGeofence.getId();
        Preconditions.checkNotNull(requestId, "Request ID can't be set to null");
        double latitude = simpleGeofence.getLatitude();
        double longitude = simpleGeofence.getLongitude();
        float radius = simpleGeofence.getRadius();
        Preconditions.checkArgument(
                "Invalid latitude: " + latitude,
                latitude >= -90 && latitude <= 90);
        Preconditions.checkArgument(
                "Invalid longitude: " + longitude,
                longitude >= -180 && longitude <= 180);
        Preconditions.checkArgument("Invalid radius: " + radius, radius > 0);

        // A null responsiveness becomes 0, while a negative one throws IllegalArgumentException;
        // because the value is shared, that exception stops the whole loop in applyNewGeofences
        // and no fence is registered.
        if (notificationResponsiveness == null) {
            notificationResponsiveness = 0;
        }
        if (notificationResponsiveness < 0) {
            throw new IllegalArgumentException("Notification responsiveness should"
                    + " be nonnegative.");
        }

        // Apart from the id, coordinates, radius and responsiveness, the constructor arguments are
        // fixed values that are the same for every fence.
        return new ParcelableGeofence(
                requestId,
                3,
                (short) 1,
                latitude,
                longitude,
                radius,
                -1L,
                notificationResponsiveness,
                -1);
    }

    /**
     * Remove our registered geofences. This should be done before applying the replacement geofences.
     *
     * @param context - caller's context
     */
    public void clearGeofences(final Context context) {
        // Clearing reuses setGeofences with an empty array: cached ids are removed and the stored
        // copy is deleted, but nothing new is added, and without Play services nothing happens at
        // all.
        setGeofences(context, new SimpleGeofence[0]);
    }

    /**
     * Returns the beacons of every cached fence whose id equals geofenceId, loading the cache from
     * storage first if it is empty; an unknown id, a fence without beacons or nothing stored gives
     * an empty list, never null.
     */
    public List<SimpleBeacon> getBeaconsForGeofence(Context context, String geofenceId) {
        List<SimpleBeacon> retVal = new ArrayList<>();
        if (cachedFences.length == 0) {
            String fenceStr = SecureStorage.getInstance().readSimple(context, "geofences.enc", null);
            if (fenceStr != null) {
                SimpleGeofence[] fences = jsonHandler.fromJson(fenceStr, SimpleGeofence[].class);
                if (fences != null) {
                    cachedFences = fences;
                }
            }
        }
        for (SimpleGeofence geofence : cachedFences) {
            if (geofence.getBeacons() != null && geofence.getId().equals(geofenceId)) {
                retVal.addAll(geofence.getBeacons());
            }
        }
        return retVal;
    }

    /**
     * Restore geofences if they were saved to cache previously. In the event of a reboot, geofences
     * are not automatically restored, and need to be reapplied by calling setGeofences.
     * This method should be called when client apps launch.
     */
    public void restoreGeofences(final Context context) {
        // Re-registers the saved array through setGeofences, which first removes those same ids
        // and then adds them again; if nothing is stored or the JSON does not parse, nothing is
        // done.
        String fenceStr = SecureStorage.getInstance().readSimple(context, "geofences.enc", null);
        if (fenceStr != null) {
            SimpleGeofence[] fences = jsonHandler.fromJson(fenceStr, SimpleGeofence[].class);
            if (fences != null) {
                setGeofences(context, fences);
            }
        }
    }

    /**
     * Register new geofences with LocationServices. If there is already a set of geofences registered,
     * they will be removed before setting the new array.
     *
     * @param context - caller's context
     * @param fences  - the new geofences
     */
    public void setGeofences(final Context context, final SimpleGeofence[] fences) {
        AppEnvironment appEnv = InternalSingleton.get().getAppEnvironment();
        // Without an AppEnvironment that reports Play services, nothing is removed, added or
        // saved, and the stored entry is left as it was.
        if (appEnv == null || !appEnv.hasPlayServices()) {
            SLog.i(TAG, "Play services not available, unable to set geofences");
            return;
        }

        // After a process restart cachedFences is empty, so the stored array is read to learn
        // which ids were registered earlier and must be removed.
        if (cachedFences.length == 0) {
            String readFences = SecureStorage.getInstance().readSimple(context, "geofences.enc", null);
            if (readFences != null) {
                SimpleGeofence[] readFenceArray = jsonHandler.fromJson(readFences, SimpleGeofence[].class);
                if (readFenceArray != null) {
                    SLog.d(TAG, "Read " + readFenceArray.length + " fences from persistence.");
                    cachedFences = readFenceArray;
                }
            }
        }
        // Removal runs first and the new fences are added only inside its listener, so adding
        // never overlaps removal; if removal fails, the old cache and stored copy stay as they
        // were and the new fences are dropped.
        if (cachedFences.length > 0) {
            List<String> oldFenceIds = new ArrayList<>();
            for (SimpleGeofence cachedFence : cachedFences) {
                oldFenceIds.add(cachedFence.getId());
            }

            // Remove existing fences, then add new ones.
            SLog.d(TAG, "Removing " + oldFenceIds.size() + " existing fences.");
            new GeofencingClientImpl(context)
                    .removeGeofences(oldFenceIds)
                    .a(new OnCompleteListener() {
                        @Override
                        public void onComplete(Task task) {
                            if (task.g()) {
                                // The cache is emptied as soon as removal completes, so if the new
                                // array is empty or null, nothing is left cached.
                                cachedFences = new SimpleGeofence[0];

                                // Old fences have been cleared, now register the new ones.
                                if (fences != null && fences.length > 0) {
                                    applyNewGeofences(context, fences);
                                    // cachedFences and storage are updated right after
                                    // applyNewGeofences returns, before its own asynchronous
                                    // registration has finished.
                                    cachedFences = fences;
                                    String fenceJson = jsonHandler.toJson(cachedFences);
                                    SecureStorage.getInstance().writeSimple(context, "geofences.enc",
                                            fenceJson);
                                } else {
                                    // An empty or null array deletes the stored entry, so the next
                                    // restoreGeofences finds nothing to restore.
                                    SecureStorage.getInstance().removeSimple(context, "geofences.enc");
                                    SLog.d(TAG, "List of new fences is empty.");
                                }
                            } else {
                                if (task.d() != null) {
                                    SLog.e(TAG, "Error clearing fences: ("
                                            + task.d().getClass().getSimpleName() + ") "
                                            + task.d().getMessage());
                                } else {
                                    SLog.e(TAG, "Error clearing fences.");
                                }
                            }
                        }
                    });
        } else {
            SLog.d(TAG, "No existing fences to remove.");
            cachedFences = new SimpleGeofence[0];

            // Nothing to clear, register the new ones.
            if (fences != null && fences.length > 0) {
                // With nothing cached or stored, the new fences are registered directly and saved
                // in the same way as the removal path above.
                applyNewGeofences(context, fences);
                cachedFences = fences;
                String fenceJson = jsonHandler.toJson(fences);
                SecureStorage.getInstance().writeSimple(context, "geofences.enc", fenceJson);
            } else {
                SecureStorage.getInstance().removeSimple(context, "geofences.enc");
                SLog.d(TAG, "List of new fences is empty.");
            }
        }
    }
}
