/*
 * Stand-in for media3's media source event listener.
 */
package playback;

import media.TransactionContext;

public interface EventListener {
    void onEvent(TransactionContext event);
}
