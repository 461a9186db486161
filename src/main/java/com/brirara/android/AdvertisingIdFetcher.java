/*
 * Gets the device advertising ID from a worker thread. If the Play services check returns 0 it
 * asks AdIdProvider first; if that gives no ID, it binds the advertising ID service directly and
 * reads the ID over a raw Binder transaction. The static LOG instance is shared for error and
 * debug messages.
 */
package com.brirara.android;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import java.io.IOException;

public final class AdvertisingIdFetcher {
    /**
     * Built with the int constructor and tagged with this class's simple name; in this class it is
     * used only to log.
     */
    public static final ConscryptAndroidPlatform LOG;

    static {
        ConscryptAndroidPlatform logger = new ConscryptAndroidPlatform(0);
        logger.packageName = AdvertisingIdFetcher.class.getSimpleName();
        LOG = logger;
    }

    public static ConscryptAndroidPlatform getAdvertisingId(final Context applicationContext) throws IOException {
        // should run on a separate thread
        final boolean isOnMainThread = Looper.myLooper() == Looper.getMainLooper();
        // The binder fallback can block in takeBinder, so a call on the main looper's thread fails
        // at once with IllegalStateException.
        if (isOnMainThread) {
            throw new IllegalStateException("Cannot be called from the main thread");
        }

        ConscryptAndroidPlatform adInfo = null;

        final int googlePlayServicesAvailable = gmsutil.PlayServicesChecker.INSTANCE
                .checkAvailability(applicationContext, gmsutil.PlayServicesVersion.MIN_VERSION);

        // Only a result of 0 tries the provider; any other code goes straight to the binder
        // fallback.
        if (googlePlayServicesAvailable == 0) {
            try {
                final String adId = adid.AdIdProvider.fetch(applicationContext).id;
                // A null ID leaves adInfo null, which sends control to the fallback below.
                adInfo = adId != null ? new ConscryptAndroidPlatform(adId) : null;
            } catch (final gmsutil.PlayServicesUnavailableException e) {
                // The exception is logged and swallowed, so the fallback still runs.
                LOG.logError("Cant get advertising ID wit google API", e);
            }
        }

        if (adInfo == null) {
            // fall back to binding the advertising ID service directly
            final PackageManager pm = applicationContext.getPackageManager();
            try {
                // Without the Play Store package, an IOException is thrown before any bind is
                // tried.
                pm.getPackageInfo("com.android.vending", 0);
            } catch (final PackageManager.NameNotFoundException e) {
                throw new IOException("Google Play not found");
            }

            final BinderConnection binderConnection = new BinderConnection();

            final Intent serviceIntent = new Intent("com.google.android.gms.ads.identifier.service.START");
            serviceIntent.setPackage("com.google.android.gms");

            try {
                if (applicationContext.bindService(serviceIntent, binderConnection, Context.BIND_AUTO_CREATE)) {
                    final IBinder iBinder = binderConnection.takeBinder();
                    String id = null;

                    final Parcel data = Parcel.obtain();
                    final Parcel reply = Parcel.obtain();
                    try {
                        // The request carries only the interface token; readException raises any
                        // error the service reported before the string is read.
                        data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                        iBinder.transact(1, data, reply, 0);
                        reply.readException();
                        id = reply.readString();
                    } finally {
                        // Both parcels are recycled even when transact or readException throws.
                        reply.recycle();
                        data.recycle();
                    }
                    // The ID read here may be null, but adInfo itself is never null on this path.
                    adInfo = new ConscryptAndroidPlatform(id);
                } else {
                    LOG.logDebug("Can't bind to service for getting advertising ID");
                    throw new IOException("Google Play connection failed");
                }
            } catch (final InterruptedException | RemoteException e) {
                // Interruption and remote failures are wrapped so callers deal with a single
                // checked type.
                throw new IOException("Problem during connection to Google Play", e);
            } finally {
                // This runs on every exit from the bind attempt, including a failed bind.
                applicationContext.unbindService(binderConnection);
            }
        }
        return adInfo;
    }
}
