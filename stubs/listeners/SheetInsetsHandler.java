/*
 * Stand-in for Material's bottom sheet insets handler: the behaviour it updates and whether it
 * takes the gesture insets.
 */
package listeners;

public class SheetInsetsHandler {
    public Object behavior;
    public boolean gestureInsets;
}
