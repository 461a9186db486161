/*
 * Stand-in for media3's media source event listener.
 */
package playback;

import media.DispatchEvent;

public interface EventListener {
    void onEvent(DispatchEvent event);
}
