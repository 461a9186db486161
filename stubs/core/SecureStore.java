/*
 * Stand-in for flutter_secure_storage's store: string values under keys in the app's private
 * preferences file. No cipher is set up here, so values are kept as written and read back as
 * they are.
 */
package core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class SecureStore {
    public Map options;
    public Object preferences;
    private final Context context;

    public SecureStore(Context context) {
        this.context = context;
    }

    public void ensureInitialized() {
        if (preferences == null) {
            preferences = context.getSharedPreferences("FlutterSecureStorage", Context.MODE_PRIVATE);
        }
    }

    public void write(String key, String value) throws Exception {
        ensureInitialized();
        ((SharedPreferences) preferences).edit().putString(key, value).apply();
    }

    public void deleteAll() {
        ensureInitialized();
        ((SharedPreferences) preferences).edit().clear().apply();
    }

    public boolean storesPlainValues() {
        return true;
    }

    public String decode(String value) throws Exception {
        return value;
    }

    public Map readAll() throws Exception {
        ensureInitialized();
        return new HashMap<>(((SharedPreferences) preferences).getAll());
    }
}
