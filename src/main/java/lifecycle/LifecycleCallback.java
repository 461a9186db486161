/*
 * Play services' LifecycleCallback: a callback that follows the lifecycle of the activity or
 * fragment it is added to. Each step does nothing unless a subclass overrides it.
 */
package lifecycle;

import android.os.Bundle;

public abstract class LifecycleCallback {
    public void create(Bundle savedState) {
    }

    public void start() {
    }

    public void resume() {
    }

    public void stop() {
    }

    public void destroy() {
    }
}
