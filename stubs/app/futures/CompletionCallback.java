/*
 * Stand-in for CameraX's FutureCallback under the name the holder uses.
 */
package app.futures;

public interface CompletionCallback {
    void onComplete(Object result);

    void onFailure(Throwable error);
}
