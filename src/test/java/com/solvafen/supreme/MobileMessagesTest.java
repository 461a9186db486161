/*
 * Tests how mobile messages reach the user. Push messages handed to AppFirebaseMessagingService
 * become notifications, and in-app messages given to the collector are shown over the current
 * activity, either inside a plain view wrapper or as a fragment. Each test starts a collector
 * server that adds the event names it receives to delivered, and it installs a messaging delegate
 * that records action and dismissed calls in delegateCalls. message builds the JSON payload,
 * graphic puts a PNG on the server, and showInApp waits for the download to end before checking
 * that the message is shown.
 */
package com.solvafen.supreme;

import static com.ralnoro.mkt.mobile.sdk.CollectorTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import collectorserver.CollectorServer;

import com.google.firebase.messaging.RemoteMessage;
import com.ralnoro.mkt.mobile.sdk.InternalSingleton;
import com.ralnoro.mkt.mobile.sdk.SASCollector;
import com.ralnoro.mkt.mobile.sdk.SASCollectorIntentService;
import com.ralnoro.mkt.mobile.sdk.CollectorTest;
import com.ralnoro.mkt.mobile.sdk.iam.MobileMessageHelper;
import com.ralnoro.mkt.mobile.sdk.iam.NonFragmentWrapper;
import com.ralnoro.mkt.mobile.sdk.iam.SASMobileMessagingDelegate2;
import com.ralnoro.mkt.mobile.sdk.iam.SmallIAMRootView;
import com.solvafen.SUPREME.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class MobileMessagesTest {
    private CollectorServer server;
    /**
     * Filled by the server set up through CollectorTest.startServer and read inside the await
     * conditions; the copy-on-write list allows reads while it is being added to.
     */
    private final List<String> delivered = new CopyOnWriteArrayList<>();
    /**
     * A plain list, because delegate calls are asserted right after the clicks on the test thread
     * that cause them.
     */
    private final List<String> delegateCalls = new ArrayList<>();
    private final SASCollector collector = SASCollector.getInstance();
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void pointAtServer() throws Exception {
        server = CollectorTest.startServer("t1", delivered);
        collector.setMobileMessagingDelegate2(new SASMobileMessagingDelegate2() {
            public Intent getNotificationIntent(String link) {
                return null;
            }

            public void action(String link, SASMobileMessageType type) {
                delegateCalls.add("action " + link + " " + type);
            }

            public void dismissed() {
                delegateCalls.add("dismissed");
            }
        });
    }

    @After
    public void shutDown() {
        collector.shutdown();
        server.stop();
    }

    private String message(String template, String graphic) {
        return "{\"template\":\"" + template + "\",\"creativeId\":\"c1\",\"taskId\":\"t7\",\"eventId\":\"e3\","
                + "\"dismissEvent\":\"iam_dismissed\",\"content\":{\"title\":\"Sale\",\"body\":\"50% off\""
                + (graphic == null ? "" : ",\"graphic\":\"" + graphic + "\"")
                + "},\"actions\":[{\"link\":\"app://sale\",\"event\":\"iam_clicked\"}]}";
    }

    private String graphic() {
        // Makes a 20 by 20 PNG filled with one colour, stores it on the server as g.png, and
        // returns whatever putGraphic gives back, which message then places in the graphic field.
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        return server.putGraphic("g.png", png.toByteArray());
    }

    private List<Notification> notifications() {
        // Every notification posted so far, as seen through the shadow NotificationManager.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void pushTokenAndNotificationsFromTheMessagingService() throws Exception {
        AppFirebaseMessagingService service = Robolectric.setupService(AppFirebaseMessagingService.class);
        // The token reaches the server asynchronously, so the test waits for exactly one
        // registration and then checks that it carries the collector's device id.
        service.onNewToken("token-1");
        await(() -> server.registrations().size() == 1);
        assertEquals("token-1", server.registrations().get(0).get("token"));
        assertEquals(collector.getDeviceID(), server.registrations().get(0).get("deviceId"));

        // Shown even while an activity is current: the service detaches the activity listener.
        Robolectric.buildActivity(MainActivity.class).setup();
        // A message without a graphic becomes a text notification on the INBOX channel, and it is
        // already posted when onMessageReceived returns, as the immediate size check shows.
        service.onMessageReceived(new RemoteMessage("sender", Map.of("MobileMessage", message("creative.push", null))));
        assertEquals(1, notifications().size());
        Notification text = notifications().get(0);
        assertEquals("INBOX", text.getChannelId());
        assertEquals("Sale", text.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("50% off", text.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals(R.drawable.ic_launcher_splash, text.getSmallIcon().getResId());
        // The first intent saved in the content PendingIntent carries the creative id, the
        // action's event, and a spot id that contains the template name.
        Intent opens = shadowOf(text.contentIntent).getSavedIntents()[0];
        assertEquals("c1", opens.getStringExtra(SASCollectorIntentService.EXTRA_NOTIFICATION_CREATIVE_ID));
        assertEquals("iam_clicked", opens.getStringExtra(SASCollectorIntentService.EXTRA_NOTIFICATION_ACTION_EVENT_ID));
        assertEquals("app1_creative.push", opens.getStringExtra(SASCollectorIntentService.EXTRA_NOTIFICATION_SPOT_ID));
        assertNotNull(InternalSingleton.get().getCurrentActivity());
        // The spot_viewable event for the shown notification reaches the server later, hence the
        // await.
        await(() -> delivered.contains("spot_viewable"));

        // With a graphic the notification is posted asynchronously, so the test waits for a second
        // one and then searches all notifications for the big-picture template.
        service.onMessageReceived(new RemoteMessage("sender", Map.of("MobileMessage", message("creative.push", graphic()))));
        await(() -> notifications().size() == 2);
        assertTrue(notifications().stream().anyMatch(n -> Notification.BigPictureStyle.class.getName()
                .equals(n.extras.getString(Notification.EXTRA_TEMPLATE))));
    }

    @Test
    public void messagesAreIgnoredWithoutKeyWhenDisabledOrBeforeInitialisation() {
        AppFirebaseMessagingService service = Robolectric.setupService(AppFirebaseMessagingService.class);
        // Three messages are ignored in turn: one without the MobileMessage key, one sent while
        // isPushNotificationEnabled is false in the configs preferences, and one sent after the
        // collector is shut down. The preference is cleared before the third, so only the shutdown
        // applies to it.
        service.onMessageReceived(new RemoteMessage("sender", Map.of("other", "x")));
        app.getSharedPreferences("configs", Context.MODE_PRIVATE).edit().putBoolean("isPushNotificationEnabled", false).commit();
        service.onMessageReceived(new RemoteMessage("sender", Map.of("MobileMessage", message("creative.push", null))));
        app.getSharedPreferences("configs", Context.MODE_PRIVATE).edit().clear().commit();
        collector.shutdown();
        service.onMessageReceived(new RemoteMessage("sender", Map.of("MobileMessage", message("creative.push", null))));
        assertTrue(notifications().isEmpty());
    }

    private void showInApp(String template) throws Exception {
        // The collector must accept the message. The main looper is idled inside the await
        // condition so that work posted to it runs while the state leaves DOWNLOADING, and the
        // state must then be SHOW.
        assertTrue(collector.handleMobileMessage(Map.of("MobileMessage", message(template, graphic()))));
        await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return InternalSingleton.get().getMobileMessageHelper().getIAMState() != MobileMessageHelper.IAMState.DOWNLOADING;
        });
        assertEquals(MobileMessageHelper.IAMState.SHOW, InternalSingleton.get().getMobileMessageHelper().getIAMState());
    }

    private static View find(View view, Object tag) {
        // findViewWithTag searches the given view and all of its descendants.
        return view.findViewWithTag(tag);
    }

    @Test
    public void inAppMessageOnPlainActivityActionAndDismiss() throws Exception {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        showInApp("creative.mobileInAppMessage.small");
        // On a plain activity the message is added as the last child of the content view, wrapped
        // in a NonFragmentWrapper.
        View wrapper = content.getChildAt(content.getChildCount() - 1);
        assertTrue(wrapper instanceof NonFragmentWrapper);
        ((ViewGroup) find(wrapper, SmallIAMRootView.TAG_ROOT_LAYOUT)).getChildAt(0).performClick();
        assertNull(wrapper.getParent());
        assertEquals(List.of("action app://sale IN_APP_MESSAGE"), delegateCalls);
        assertEquals(MobileMessageHelper.IAMState.IDLE, InternalSingleton.get().getMobileMessageHelper().getIAMState());

        showInApp("creative.mobileInAppMessage.small");
        // The second message is closed with its close button, which gives dismissed; the click and
        // dismiss events reach the server later, hence the await.
        find(content, SmallIAMRootView.TAG_CLOSE_BTN).performClick();
        assertEquals("dismissed", delegateCalls.get(1));
        await(() -> delivered.contains("iam_clicked") && delivered.contains("iam_dismissed"));
        assertTrue(delivered.contains("spot_viewable"));
    }

    @Test
    public void inAppMessageAsFragmentIsDismissedOnce() throws Exception {
        // On a FragmentActivity the large template is shown as a fragment tagged
        // sas.mobile.message.tag, and a single close click removes it and yields exactly one
        // dismissed call.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        showInApp("creative.mobileInAppMessage.large");
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("sas.mobile.message.tag"));
        find(activity.findViewById(android.R.id.content), SmallIAMRootView.TAG_CLOSE_BTN).performClick();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("sas.mobile.message.tag"));
        assertEquals(List.of("dismissed"), delegateCalls);
        assertEquals(MobileMessageHelper.IAMState.IDLE, InternalSingleton.get().getMobileMessageHelper().getIAMState());
    }
}
