/*
 * Hands a service's IBinder from the connection callback to a single caller through a one-slot
 * blocking queue: takeBinder waits until onServiceConnected has put the binder, and only one call
 * per instance may proceed.
 */
package com.brirara.android;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public final class BinderConnection implements ServiceConnection {
    public final AtomicBoolean binderConsumed;
    public final LinkedBlockingQueue binderQueue;
    
    public BinderConnection() {
        this.binderConsumed = new AtomicBoolean(false);
        this.binderQueue = new LinkedBlockingQueue(1);
    }
    
    public final IBinder takeBinder() throws InterruptedException {
        // compareAndSet enforces single use across threads: any second call throws, even while the
        // first is still waiting on take.
        if (!this.binderConsumed.compareAndSet(false, true)) {
            throw new IllegalStateException("Binder already consumed");
        }
        return (IBinder) this.binderQueue.take();
    }
    
    @Override
    public final void onServiceConnected(final ComponentName componentName, final IBinder binder) {
        try {
            this.binderQueue.put(binder);
        }
        catch (InterruptedException ex) {
            AdvertisingIdFetcher.LOG.logError("Can't put service to queue", (Throwable)ex);
        }
    }
    
    @Override
    public final void onServiceDisconnected(final ComponentName componentName) {
    }
}
