/*
 * Stand-in for the flutter_secure_storage plugin: holds the store and reads the key and the
 * reset flag of a call.
 */
package storage;

import java.util.Map;

import core.SecureStore;
import io.flutter.plugin.common.MethodCall;

public class StoragePlugin {
    public SecureStore store;

    public StoragePlugin(SecureStore store) {
        this.store = store;
    }

    public static boolean shouldResetOnError(StoragePlugin plugin, MethodCall call) {
        Map options = plugin.store.options;
        return options != null && "true".equals(options.get("resetOnError"));
    }

    public static String getKey(StoragePlugin plugin, MethodCall call) {
        return (String) ((Map) call.arguments).get("key");
    }
}
