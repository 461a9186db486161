/*
 * Resolves a future by running a check on the camera's executor; if the executor rejects the task,
 * the future fails with a RuntimeException.
 */
package androidx.camera.camera2.internal;

import java.util.concurrent.RejectedExecutionException;

public final class MeteringRepeatingCheck implements futures.FutureResolver {
   public final a0_2 A;

   public MeteringRepeatingCheck(a0_2 camera) {
      this.A = camera;
   }

   @Override
   public final Object attachCompleter(futures.FutureCompleter completer) {
      a0_2 camera = this.A;
      camera.getClass();

      try {
         camera.D.execute(new helpers.ModeRunnable(camera, completer, 6));
      } catch (RejectedExecutionException e) {
         completer.setException(new RuntimeException("Unable to check if MeteringRepeating is attached. Camera executor shut down."));
      }

      return "isMeteringRepeatingAttached";
   }
}
