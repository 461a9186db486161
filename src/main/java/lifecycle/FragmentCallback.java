/*
 * A lifecycle callback registered with a fragment's callback registry: created with its saved
 * state, and asked to save it.
 */
package lifecycle;

import android.os.Bundle;

public abstract class FragmentCallback extends LifecycleCallback {
    public void onCreate(Bundle savedState) {
        create(savedState);
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}
