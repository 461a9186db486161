/*
 * Handles a view that a task hands to it.
 */
package views;

public class ViewHandler {
}
