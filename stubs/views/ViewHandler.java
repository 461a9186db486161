/*
 * Stand-in for the view handler that a task hands a view to.
 */
package views;

public class ViewHandler {
}
