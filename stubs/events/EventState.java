/*
 * Stand-in for Play services measurement's evaluated event state: the event before and after
 * evaluation, and the events that the evaluation created.
 */
package events;

import java.util.ArrayList;

public class EventState {
    public Object current;
    public Object original;
    public Object created = new ArrayList<>();
}
