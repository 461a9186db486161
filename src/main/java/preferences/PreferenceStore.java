/*
 * The messaging preferences of the app.
 */
package preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Opens the app-private preferences file named after Firebase messaging; any context of the app
 * names the same file.
 */
public final class PreferenceStore {
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
    }
}
