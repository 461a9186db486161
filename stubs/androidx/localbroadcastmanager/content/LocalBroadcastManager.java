/*
 * Stand-in for AndroidX's LocalBroadcastManager: broadcasts inside the process. A sent intent
 * goes to every receiver whose filter matches it, later, on the main looper.
 */
package androidx.localbroadcastmanager.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class LocalBroadcastManager {
    private static LocalBroadcastManager sInstance;

    private final Context mAppContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<Object[]> mRegistrations = new ArrayList<>();

    private LocalBroadcastManager(Context context) {
        mAppContext = context;
    }

    public static synchronized LocalBroadcastManager getInstance(Context context) {
        // One per application: a new application (a new process) starts with no receivers.
        if (sInstance == null || sInstance.mAppContext != context.getApplicationContext()) {
            // AndroidX creates its instance once and never replaces it.
            sInstance = new LocalBroadcastManager(context.getApplicationContext());
        }
        return sInstance;
    }

    public synchronized void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        mRegistrations.add(new Object[] {receiver, filter});
    }

    public synchronized void unregisterReceiver(BroadcastReceiver receiver) {
        mRegistrations.removeIf(registration -> registration[0] == receiver);
    }

    private synchronized boolean isRegistered(BroadcastReceiver receiver) {
        for (Object[] registration : mRegistrations) {
            if (registration[0] == receiver) {
                return true;
            }
        }
        return false;
    }

    /** Returns whether a receiver matched the intent. */
    public synchronized boolean sendBroadcast(Intent intent) {
        List<BroadcastReceiver> receivers = new ArrayList<>();
        for (Object[] registration : mRegistrations) {
            IntentFilter filter = (IntentFilter) registration[1];
            if (filter.match(intent.getAction(), intent.getType(), intent.getScheme(), intent.getData(),
                    intent.getCategories(), "LocalBroadcastManager") >= 0
                    && !receivers.contains(registration[0])) {
                receivers.add((BroadcastReceiver) registration[0]);
            }
        }
        for (BroadcastReceiver receiver : receivers) {
            mHandler.post(() -> {
                if (isRegistered(receiver)) {
                    receiver.onReceive(mAppContext, intent);
                }
            });
        }
        return !receivers.isEmpty();
    }
}
