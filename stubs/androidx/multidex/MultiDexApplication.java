/*
 * Stand-in for AndroidX's MultiDexApplication. Robolectric loads every class from the class path,
 * so there is nothing to install.
 */
package androidx.multidex;

import android.app.Application;

public class MultiDexApplication extends Application {
}
