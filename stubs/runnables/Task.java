/*
 * Stand-in for the Adobe Flutter plugins' reply runnables: the value goes to the Flutter result
 * that the holder keeps in target, as an error for an ExtensionError (20), else as success.
 */
package runnables;

import app.lock.MultiTaskHolder;

import io.flutter.plugin.common.MethodChannel;

public final class Task implements Runnable {
    private final Object holder;
    private final Object value;
    private final int kind;

    public Task(Object holder, Object value, int kind) {
        this.holder = holder;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        MethodChannel.Result result = (MethodChannel.Result) ((MultiTaskHolder) holder).target;
        if (kind == 20) {
            result.error(String.valueOf(value), null, null);
        } else {
            result.success(value);
        }
    }
}
