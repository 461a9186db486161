/*
 * Stand-in for media3's event dispatch runnable: hands the event to the listener that the kind 9
 * holder keeps in payload.
 */
package playback;

import app.lock.MultiTaskHolder;

import media.DispatchEvent;

public final class DispatchTask implements Runnable {
    private final Object holder;
    private final Object event;

    public DispatchTask(Object holder, Object event, int kind) {
        this.holder = holder;
        this.event = event;
    }

    @Override
    public void run() {
        ((EventListener) ((MultiTaskHolder) holder).payload).onEvent((DispatchEvent) event);
    }
}
