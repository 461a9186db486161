/*
 * Stand-in for Play services' Task (com.google.android.gms.tasks.Task), with its obfuscated
 * member names: a = addOnCompleteListener, g = isSuccessful, d = getException, e = getResult;
 * the Google Pay callers use the public names.
 * The stand-ins that start work complete it with setResult or setException; listeners added
 * after completion are called at once.
 */
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import k9.OnCompleteListener;

public class Task {
    private final List<OnCompleteListener> listeners = new ArrayList<>();
    private boolean complete;
    private Object result;
    private Exception exception;

    public Task a(OnCompleteListener listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return this;
            }
        }
        listener.onComplete(this);
        return this;
    }

    public synchronized boolean g() {
        return complete && exception == null;
    }

    public synchronized Exception d() {
        return exception;
    }

    public synchronized Object e() {
        return result;
    }

    public boolean isSuccessful() {
        return g();
    }

    public Exception getException() {
        return d();
    }

    public Object getResult() {
        return e();
    }

    /** The listener runs on the main thread, as for an activity-scoped listener. */
    public Task addOnCompleteListener(Activity activity, OnCompleteListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        return a(task -> main.post(() -> listener.onComplete(task)));
    }

    public void setResult(Object result) {
        finish(result, null);
    }

    public void setException(Exception exception) {
        finish(null, exception);
    }

    private void finish(Object result, Exception exception) {
        List<OnCompleteListener> toCall;
        synchronized (this) {
            this.result = result;
            this.exception = exception;
            complete = true;
            toCall = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (OnCompleteListener listener : toCall) {
            listener.onComplete(this);
        }
    }
}
