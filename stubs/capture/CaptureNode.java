/*
 * Stand-in for CameraX's capture pipeline node: its owner and the use case it serves.
 */
package capture;

public class CaptureNode {
    public CaptureNode owner;
    public Object useCase;
}
