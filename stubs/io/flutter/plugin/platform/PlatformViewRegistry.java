/*
 * Stand-in for the Flutter embedding's PlatformViewRegistry: view factories by view type. The
 * engine creates views through it when the Dart side (here, the host) asks for one by view type,
 * id and creation arguments, giving the factory the attached activity wrapped in a
 * MutableContextWrapper, as Flutter does.
 */
package io.flutter.plugin.platform;

import android.app.Activity;
import android.content.MutableContextWrapper;

import java.util.HashMap;
import java.util.Map;

public class PlatformViewRegistry {
    private final Map<String, PlatformViewFactory> factories = new HashMap<>();
    private Activity activity;

    public boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory) {
        return factories.putIfAbsent(viewTypeId, factory) == null;
    }

    /** The engine's activity, or null once it is detached. */
    public void attach(Activity activity) {
        this.activity = activity;
    }

    public PlatformView createView(String viewTypeId, int viewId, Object args) {
        PlatformViewFactory factory = factories.get(viewTypeId);
        if (factory == null) {
            throw new IllegalStateException("No factory for view type " + viewTypeId);
        }
        if (activity == null) {
            throw new IllegalStateException("No activity attached to create view " + viewId);
        }
        return factory.create(new MutableContextWrapper(activity), viewId, args);
    }
}
