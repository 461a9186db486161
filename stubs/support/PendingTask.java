/*
 * Stand-in for the CameraX pending request that a kind 4 future callback holds.
 */
package support;

public class PendingTask {
}
