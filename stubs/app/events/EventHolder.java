/*
 * Stand-in for the Flutter embedding's BasicMessageChannel handler holder: the channel it serves.
 */
package app.events;

public class EventHolder {
    public Object target;
}
