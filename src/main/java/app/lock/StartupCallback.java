/*
 * The callback that the app hands to MobileCore's start. The app needs nothing once the Adobe SDK
 * has started, so the callback only logs it.
 */
package app.lock;

import android.util.Log;

import com.adobe.marketing.mobile.AdobeCallback;

public class StartupCallback implements AdobeCallback<Object> {
    private final int kind;

    public StartupCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void d(Object value) {
        Log.d("StartupCallback", "Adobe mobile SDK started (" + kind + ")");
    }
}
