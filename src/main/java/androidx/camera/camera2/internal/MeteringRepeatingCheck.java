/*
 * Resolves a future by running a check on the camera's executor; if the executor rejects the task,
 * the future fails with a RuntimeException.
 */
package androidx.camera.camera2.internal;

import java.util.concurrent.RejectedExecutionException;

public final class MeteringRepeatingCheck implements futures.FutureResolver {
   public final Camera2CameraImpl camera;

   public MeteringRepeatingCheck(Camera2CameraImpl camera) {
      this.camera = camera;
   }

   @Override
   public final Object attachCompleter(futures.FutureCompleter completer) {
      Camera2CameraImpl camera = this.camera;
      camera.getClass();

      try {
         camera.executor.execute(new helpers.ModeRunnable(camera, completer, 6));
      } catch (RejectedExecutionException e) {
         completer.setException(new RuntimeException("Unable to check if MeteringRepeating is attached. Camera executor shut down."));
      }

      return "isMeteringRepeatingAttached";
   }
}
