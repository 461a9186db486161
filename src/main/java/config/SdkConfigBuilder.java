/*
 * Built from a Context, it gives the SDK App ID: a UUID made once and kept in the SDK's
 * preferences. Built from the device data store, it holds the lists a transaction copies out of it.
 */
package config;

import android.content.Context;
import android.content.SharedPreferences;

import com.brirara.android.JsonHelper;

import java.util.UUID;

public final class SdkConfigBuilder {
    private Context context;
    public Object dataStore;
    public Object dataEntries;
    public Object selectedWhitelists;

    public SdkConfigBuilder(Context context) {
        this.context = context;
    }

    public SdkConfigBuilder(Object dataStore) {
        this.dataStore = dataStore;
    }

    public String build() {
        SharedPreferences prefs = context.getSharedPreferences(JsonHelper.prefsName, 0);
        String appId = prefs.getString("sdkAppId", null);
        if (appId == null) {
            appId = UUID.randomUUID().toString();
            prefs.edit().putString("sdkAppId", appId).apply();
        }
        return appId;
    }

    public String getAppId() {
        return build();
    }
}
