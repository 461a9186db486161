/*
 * Stand-in for the Adobe Flutter plugins' reply runnable with no value: answers the Flutter result
 * that the holder keeps in target with success.
 */
package listeners;

import app.lock.MultiTaskHolder;

import io.flutter.plugin.common.MethodChannel;

public final class CancelClickListener implements Runnable {
    private final Object holder;

    public CancelClickListener(int kind, Object holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        ((MethodChannel.Result) ((MultiTaskHolder) holder).target).success(null);
    }
}
