/*
 * Stand-in for media3's AnalyticsListener.EventTime: the details of one player event.
 */
package events;

public class EventDetails {
}
