/*
 * Stand-in for CameraX's capture request holder: the request still pending.
 */
package capture;

public class CaptureHolder {
    public Object pending;
}
