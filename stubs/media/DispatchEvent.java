/*
 * Stand-in for media3's MediaSourceEventListener.EventDispatcher event: what a dispatch carries.
 */
package media;

public class DispatchEvent {
}
