/*
 * Stand-in for the Adobe Flutter plugin that a kind 13 callback holds.
 */
package notifications;

public class Plugin {
}
