/*
 * Wraps Android service binding with a process-wide record of live ServiceConnection objects.
 * Callers take the single instance from getInstance, bind through bind or bindInternal, and
 * release through unbind; the connections map is the state those two paths share. Binding first
 * refuses packages flagged as stopped, then records the connection and calls the platform, and
 * drops the record again if binding throws or returns false. Connections that are ServiceConnectionBase instances
 * bypass the record in both directions.
 */
package connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.ServiceConnectionBase;

import java.util.concurrent.ConcurrentHashMap;

import java.util.NoSuchElementException;
import java.util.concurrent.Executor;


/*
 * Tracks service bindings so that duplicate bindings are reported and unbinding
 * tolerates connections that are already gone.
 */
public final class ConnectionTracker {
  public static final Object LOCK = new Object();
  /**
   * Volatile so the unsynchronized first null check in getInstance sees a fully built object; LOCK
   * guards only that first creation.
   */
  public static volatile ConnectionTracker instance = null;
  /**
   * Each tracked connection maps to itself, so a lookup by an equal key returns the exact object
   * that was bound.
   */
  public final ConcurrentHashMap connections = new ConcurrentHashMap();

  public static ConnectionTracker getInstance() {
    if (instance == null) {
      synchronized (LOCK) {
        if (instance == null) {
          instance = new ConnectionTracker();
        }
      }
    }
    Preconditions.checkNotNull(instance);
    return instance;
  }

  public final boolean bind(
      Context context, Intent intent, ServiceConnection serviceConnection, int flags) {
    // The context's class name becomes the log label, and the null executor always sends this path
    // to context.bindService.
    return bindInternal(
        context, context.getClass().getName(), intent, serviceConnection, flags, null);
  }

  public final boolean bindInternal(
          Context context,
          String log,
          Intent intent,
          ServiceConnection serviceConnection,
          int flags,
          Executor executor) {
    ComponentName componentName = intent.getComponent();
    if (componentName != null) {
      String packageName = componentName.getPackageName();
      "com.google.android.gms".equals(packageName);
      try {
        // 0x200000 is ApplicationInfo.FLAG_STOPPED.
        if ((context.getPackageManager().getApplicationInfo(packageName, 0).flags & 0x200000) != 0) {
          Log.w(
              "ConnectionTracker",
              "Attempted to bind to a service in a STOPPED package.");
          // Nothing is recorded here, so a later unbind of this connection takes the untracked
          // branch.
          return false;
        }
      } catch (PackageManager.NameNotFoundException e) {
        // Continue and make the binding call.
      }
    }
    boolean result;
    if (!(serviceConnection instanceof ServiceConnectionBase)) {
      ConcurrentHashMap concurrentHashMap = connections;
      ServiceConnection serviceConnection2 =
          (ServiceConnection)
              concurrentHashMap.putIfAbsent(serviceConnection, serviceConnection);
      // Binding the very same instance twice logs nothing, because putIfAbsent returns the stored
      // value, which is that instance; the warning fires only when a different object that equals
      // it is already stored.
      if (serviceConnection2 != null && serviceConnection != serviceConnection2) {
        String action = intent.getAction();
        Log.w(
            "ConnectionTracker",
            String.format(
                "Duplicate binding with the same ServiceConnection: %s, %s, %s.",
                serviceConnection,
                log,
                action));
      }
      try {
        // The executor variant runs only on API 29 and later with a non-null executor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && executor != null) {
          result = context.bindService(intent, flags, executor, serviceConnection);
        } else {
          result = context.bindService(intent, serviceConnection, flags);
        }
      } catch (Throwable th2) {
        // remove(key, value) drops the entry only while it still maps to this instance, so a
        // record left by an earlier equal connection survives.
        concurrentHashMap.remove(serviceConnection, serviceConnection);
        throw th2;
      }
      if (!result) {
        concurrentHashMap.remove(serviceConnection, serviceConnection);
        return false;
      }
    } else {
      if (Build.VERSION.SDK_INT >= 29 && executor != null) {
        result = context.bindService(intent, flags, executor, serviceConnection);
      } else {
        result = context.bindService(intent, serviceConnection, flags);
      }
    }
    return result;
  }

  public final void unbind(Context context, ServiceConnection serviceConnection) {
    // Tracked connections are unbound through the stored object, which differs from the argument
    // when the two are merely equal.
    if (!(serviceConnection instanceof ServiceConnectionBase)
        && this.connections.containsKey(serviceConnection)) {
      try {
        ServiceConnection serviceConnection2 =
            (ServiceConnection) this.connections.get(serviceConnection);
        try {
          context.unbindService(serviceConnection2);
        } catch (IllegalStateException | IllegalArgumentException | NoSuchElementException e) {
          final RuntimeException runtimeException = e;
        }
      } finally {
        // In finally, so the record is cleared even when unbinding throws something not caught
        // above.
        this.connections.remove(serviceConnection);
      }
    } else {
      try {
        context.unbindService(serviceConnection);
      } catch (IllegalStateException | IllegalArgumentException | NoSuchElementException e) {
        // Ignored.
      }
    }
  }
}
