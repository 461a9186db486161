/*
 * Listens to events.
 */
package events;

public interface EventListener {
}
