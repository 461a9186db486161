/*
 * Pairs a target object with a boolean. As a success listener, C is a Context and the boolean is
 * written to preferences as "proxy_retention". As a future resolver, C is a torch control and the
 * boolean is the requested torch state, handed to its executor.
 */
package androidx.camera.camera2.internal;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.Executor;

public final class EnableRequest implements futures.FutureResolver, listeners.SuccessListener {
   public final Object C;
   public final boolean A;

   public EnableRequest(Object target, boolean enabled) {
      this.C = target;
      this.A = enabled;
   }

   @Override
   public final void onSuccess(Object result) {
      Context context = (Context) this.C;
      SharedPreferences.Editor editor = preferences.PreferenceStore.getPreferences(context).edit();
      editor.putBoolean("proxy_retention", this.A);
      // apply commits the edit without waiting for it to reach storage.
      editor.apply();
   }

   @Override
   public final Object attachCompleter(futures.FutureCompleter completer) {
      q2_2 torchControl = (q2_2) this.C;
      boolean enabled = this.A;
      ((Executor) torchControl.f).execute(new n2_2(0, torchControl, completer, enabled));
      StringBuilder description = new StringBuilder("enableTorch: ");
      description.append(enabled);
      // The returned text labels the future, for example "enableTorch: true".
      return description.toString();
   }
}
