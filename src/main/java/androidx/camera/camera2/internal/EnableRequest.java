/*
 * Pairs a target object with a boolean. As a success listener, the target is a Context and the boolean is
 * written to preferences as "proxy_retention". As a future resolver, the target is a torch control and the
 * boolean is the requested torch state, handed to its executor.
 */
package androidx.camera.camera2.internal;

import android.content.Context;
import android.content.SharedPreferences;

public final class EnableRequest implements futures.FutureResolver, listeners.SuccessListener {
   public final Object target;
   public final boolean enabled;

   public EnableRequest(Object target, boolean enabled) {
      this.target = target;
      this.enabled = enabled;
   }

   @Override
   public final void onSuccess(Object result) {
      Context context = (Context) this.target;
      SharedPreferences.Editor editor = preferences.PreferenceStore.getPreferences(context).edit();
      editor.putBoolean("proxy_retention", this.enabled);
      // apply commits the edit without waiting for it to reach storage.
      editor.apply();
   }

   @Override
   public final Object attachCompleter(futures.FutureCompleter completer) {
      TorchControl torchControl = (TorchControl) this.target;
      boolean enabled = this.enabled;
      torchControl.executor.execute(new TorchTask(0, torchControl, completer, enabled));
      StringBuilder description = new StringBuilder("enableTorch: ");
      description.append(enabled);
      // The returned text labels the future, for example "enableTorch: true".
      return description.toString();
   }
}
