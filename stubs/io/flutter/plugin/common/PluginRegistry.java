/*
 * Stand-in for the Flutter embedding's PluginRegistry: only the activity result listener that
 * plugins register.
 */
package io.flutter.plugin.common;

import android.content.Intent;

public interface PluginRegistry {
    interface ActivityResultListener {
        boolean onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
