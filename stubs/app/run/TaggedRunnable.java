/*
 * Stand-in for the Adobe Flutter plugins' reply runnables, as called by the holder that keeps
 * the Flutter result: the value goes back through it.
 */
package app.run;

import app.lock.TaskHolder;

import io.flutter.plugin.common.MethodChannel;

public class TaggedRunnable implements Runnable {
    private final Object holder;
    private final Object value;
    private final int kind;

    public TaggedRunnable(Object holder, Object value, int kind) {
        this.holder = holder;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((MethodChannel.Result) ((TaskHolder) holder).first).success(value);
    }
}
