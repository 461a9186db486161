/*
 * Checks what app start sets up under Robolectric: the application is a FlutterApplication, the
 * collector is initialised, and a high-importance INBOX notification channel exists whose id is
 * stored in the SDK preferences. It then checks that building MainActivity makes that activity the
 * collector's current one and that each plugin named in Start.PLUGINS is registered with its
 * engine. The collector is shut down after the test.
 */
package com.solvafen.supreme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.ralnoro.mkt.mobile.sdk.InternalSingleton;
import com.ralnoro.mkt.mobile.sdk.SASCollector;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @After
    public void shutDown() {
        SASCollector.getInstance().shutdown();
    }

    @Test
    public void startsCollectorChannelAndPlugins() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof FlutterApplication);
        assertTrue(SASCollector.getInstance().isInitialized());
        NotificationChannel inbox = ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotificationChannel("INBOX");
        assertEquals("Inbox", inbox.getName().toString());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, inbox.getImportance());
        assertEquals("INBOX", app.getSharedPreferences(InternalSingleton.PREFS, Context.MODE_PRIVATE)
                .getString("push.notification.channel.id", null));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertSame(activity, InternalSingleton.get().getCurrentActivity());
        // Each plugin's name serves as the assertion message; pluginClass gives null for a name
        // that is not on the classpath.
        for (String plugin : Start.PLUGINS) {
            assertTrue(plugin, activity.getFlutterEngine().getPlugins().has(Start.pluginClass(plugin)));
        }
    }
}
