/*
 * Shows marketing messages either as in-app messages over the current activity or as system
 * notifications when no activity is current. For in-app messages, handleInAppMessage stores the
 * push data and starts a graphic download, and downloadComplete then renders it on the UI thread.
 * The message is drawn as a support fragment found by a fixed tag, or as a view added to the
 * activity and remembered by its view id. The iamState field moves from IDLE to DOWNLOADING to
 * SHOW and back to IDLE, and only one in-app message is accepted while it is not IDLE. The action
 * and dismiss callbacks record collector events and clear all per-message fields.
 */
package com.ralnoro.mkt.mobile.sdk.iam;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ralnoro.mkt.mobile.sdk.InternalSingleton;
import com.ralnoro.mkt.mobile.sdk.SASCollector;
import com.ralnoro.mkt.mobile.sdk.SASCollectorEvent;
import com.ralnoro.mkt.mobile.sdk.SASCollectorIntentService;
import com.ralnoro.mkt.mobile.sdk.domain.MobileEvent;
import com.ralnoro.mkt.mobile.sdk.domain.PushData;
import com.ralnoro.mkt.mobile.sdk.tasks.DownloadRemoteImageTask;
import com.ralnoro.mkt.mobile.sdk.util.SLog;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Helper component for handling of in-app and push notification messaging, including managing
 * the display UI retrieved assets.
 */
public class MobileMessageHelper implements DownloadRemoteImageTask.Callback, BaseRootView.InAppActionListener {

    /**
     * Log tag passed to every SLog call in this class.
     */
    private static final String TAG = "MobileMessageHelper";

    public enum IAMState {
        IDLE,
        DOWNLOADING,
        SHOW
    }

    private Integer currentIAMViewId = null;
    private PushData currentPushData = null;
    private String currentLocalGraphicFile = null;
    /**
     * Starts IDLE; handleInAppMessage accepts a new message only in IDLE, and every failure,
     * action or dismiss path puts it back to IDLE.
     */
    private AtomicReference<IAMState> iamState = new AtomicReference<IAMState>(IAMState.IDLE);

    /**
     * Check the application configuration for a notification channel id and apply it, or the
     * default channel if none is configured, to the notification.
     *
     * @param context The needed Context instance.
     * @param builder The Notification Builder which will receive the channel id.
     */
    private void checkForNotificationChannel(Context context, Notification.Builder builder) {
        // Notification channels exist only from Android 8.0, so older levels skip channel handling
        // entirely.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            SharedPreferences prefs = context.getSharedPreferences(
                    "com.ralnoro.mkt.mobile.sdk.SASCollector", Context.MODE_PRIVATE);
            // Channel id configured by the app in the collector's shared preferences; null when
            // not configured.
            String channelId = prefs.getString("push.notification.channel.id", null);
            // getMethod throws NoSuchMethodException when the builder lacks setChannelId, and the
            // catch turns that into a warning and an early return, leaving the notification
            // without a channel.
            try {
                if (builder.getClass().getMethod("setChannelId", String.class) == null) {
                    throw new Exception("No setChannelId method found.");
                }
            } catch (Exception e) {
                SLog.w(TAG, "Error accessing notification channel API, support-v4 library dependency may need update.");
                return;
            }
            if (channelId == null) {
                SLog.d(TAG, "Using default notification channel.");
                // Falls back to the id Android uses for its own default channel.
                channelId = "miscellaneous";
            }
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = notificationManager.getNotificationChannel(channelId);
            // A channel id the app never created is not applied; the builder is left as it is and
            // the method returns.
            if (channel == null) {
                SLog.e(TAG, "Notification channel %s not found", channelId);
                return;
            }
            // An IMPORTANCE_NONE channel means the user turned the channel off, so no channel id
            // is applied.
            if (channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                SLog.w(TAG, "Notification channel is blocked.");
                return;
            }
            // Reached only when the channel exists and is not blocked.
            builder.setChannelId(channelId);
        } else {
            SLog.i(TAG, "Pre-8.0 Android level, skipping notification channel.");
        }
    }

    /**
     * Check if the given activity is derived from Jetpack support Activities.
     *
     * @param currentActivity The current application activity.
     * @return True if Jetpack fragments are available and the given activity is a Jetpack
     * FragmentActivity, otherwise false.
     */
    private boolean isJetpackActivity(Activity currentActivity) {
        // Both conditions must hold: the app environment must report Jetpack fragments, and the
        // activity must be a FragmentActivity, because the cast in the callers depends on it.
        return (InternalSingleton.get().getAppEnvironment().hasJetpackFragments() &&
                currentActivity instanceof FragmentActivity);
    }

    /**
     * Dismisses the in-app message on the current activity without changing iamState or the stored
     * fields itself. Fragment activities look the message up by its fragment tag, while other
     * activities use currentIAMViewId saved by renderInAppMessage.
     */
    private void removeCurrentInAppMessage() {
        SLog.d(TAG, "Removing current in-app message.");
        Activity currentActivity = InternalSingleton.get().getCurrentActivity();
        if (currentActivity != null) {
            if (isJetpackActivity(currentActivity)) {
                Fragment iamFragment =
                        ((FragmentActivity) currentActivity).getSupportFragmentManager().findFragmentByTag("sas.mobile.message.tag");
                if (iamFragment instanceof InAppFragmentInterface) {
                    ((InAppFragmentInterface) iamFragment).dismissInAppFragment();
                }
            } else {
                if (currentIAMViewId != null) {
                    NonFragmentWrapper iamWrapper = currentActivity.findViewById(currentIAMViewId);
                    if (iamWrapper != null) {
                        iamWrapper.dismissInApp();
                    } else {
                        SLog.e(TAG, "No current in-app found by ID " + currentIAMViewId);
                    }
                } else {
                    SLog.d(TAG, "No in-app active.");
                }
            }
        } else {
            SLog.w(TAG, "No current activity, unable to remove current in-app message.");
        }
    }

    /**
     * Draws the message held in currentPushData and currentLocalGraphicFile, so these must be set
     * first by handleInAppMessage and downloadComplete. It also re-attaches to a message that is
     * already on screen, which lets notifyActivityResume call it again safely. Any path that
     * cannot draw sets iamState back to IDLE.
     */
    private void renderInAppMessage() {
        SLog.d(TAG, "Rendering in-app message.");
        Activity currentActivity = InternalSingleton.get().getCurrentActivity();
        if (currentActivity != null) {
            if (isJetpackActivity(currentActivity)) {
                Fragment iamFragment =
                        ((FragmentActivity) currentActivity).getSupportFragmentManager().findFragmentByTag("sas.mobile.message.tag");
                // A fragment with the tag is still attached when it survived the activity being
                // recreated, so a new fragment is made only when none is found.
                if (iamFragment == null) {
                    SLog.d(TAG, "Adding new fragment for in-app message.");
                    InAppFragmentInterface newFragment;
                    // Only the large and small in-app templates are supported, and any other
                    // template string abandons the message.
                    if ("creative.mobileInAppMessage.large".equals(currentPushData.template)) {
                        newFragment = new LargeMessageFragmentX();
                    } else if ("creative.mobileInAppMessage.small".equals(currentPushData.template)) {
                        newFragment = new SmallMessageFragmentX();
                    } else {
                        SLog.e(TAG, "Unexpected in-app message template: " + currentPushData.template);
                        iamState.set(IAMState.IDLE);
                        return;
                    }
                    // The listener is set before showing, so the fragment's action and dismiss
                    // events reach onInAppMessageAction and onInAppMessageDismiss.
                    newFragment.setInAppActionListener(this);
                    Bundle arguments = new Bundle();
                    // The fragment receives the push data as JSON and the local graphic path under
                    // "bmp_parcel" as string arguments.
                    arguments.putString("push_data", InternalSingleton.get().getJsonHandler().toJson(currentPushData));
                    arguments.putString("bmp_parcel", currentLocalGraphicFile);
                    newFragment.setArguments(arguments);
                    newFragment.showInAppFragment(((FragmentActivity) currentActivity).getSupportFragmentManager());
                    iamState.set(IAMState.SHOW);
                } else {
                    SLog.d(TAG, "Fragment already rendered: " + iamFragment.getClass().getName());
                    if (iamFragment instanceof InAppFragmentInterface) {
                        ((InAppFragmentInterface) iamFragment).setInAppActionListener(this);
                        iamState.set(IAMState.SHOW);
                    } else {
                        SLog.e(TAG, "Unexpected fragment class: " + iamFragment.getClass().getName());
                        iamState.set(IAMState.IDLE);
                    }
                }
            }
            else {
                try {
                    NonFragmentWrapper iamWrapper = null;
                    if (currentIAMViewId != null) {
                        // findViewById returns null when the stored id belongs to a view in a
                        // different activity, and a new wrapper is then built for this one.
                        iamWrapper = currentActivity.findViewById(currentIAMViewId.intValue());
                    }
                    if (iamWrapper == null) {
                        SLog.d(TAG, "Rendering new non-fragment in-app.");
                        iamWrapper = new NonFragmentWrapper(currentActivity, currentPushData, currentLocalGraphicFile);
                        // The view id is stored so that later removal and re-rendering can find
                        // this wrapper again.
                        currentIAMViewId = iamWrapper.getId();
                        iamWrapper.setInAppActionListener(this);
                        // The wrapper is added as a full-screen overlay on top of the activity's
                        // existing content.
                        currentActivity.addContentView(iamWrapper, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        // Focus is requested so the overlay receives input ahead of the views
                        // beneath it.
                        iamWrapper.requestFocus();
                        iamState.set(IAMState.SHOW);
                    } else {
                        SLog.d(TAG, "Non-fragment in-app already rendered: " + currentIAMViewId);
                        iamState.set(IAMState.SHOW);
                    }
                } catch (Exception e) {
                    SLog.w(TAG, "Failed to render IAM: " + e.getMessage());
                    iamState.set(IAMState.IDLE);
                }
            }
        } else {
            SLog.w(TAG, "Current Activity is no longer valid, unable to render IAM");
            iamState.set(IAMState.IDLE);
        }
    }

    /**
     * Builds and posts a system notification. When pushData.content.graphic is set, it must be a
     * readable local file path, and handlePushNotification swaps the remote URL for the downloaded
     * path first. If the graphic cannot be decoded, no notification is shown at all.
     */
    private void showNotification(Context context, PushData pushData, String notificationSpotId) {

        if (context == null) {
            SLog.e(TAG, "Null context passed to showNotification.");
            return;
        }

        // Only the low 32 bits of the millisecond clock are kept. The same value is the
        // notification id and the PendingIntent request code, so each notification gets its own
        // PendingIntent. For example, 1700000000123 becomes -1209276293.
        int notificationId = (int) System.currentTimeMillis();

        SharedPreferences prefs =
                context.getSharedPreferences("com.ralnoro.mkt.mobile.sdk.SASCollector",
                        Context.MODE_PRIVATE);

        ApplicationInfo ai = null;
        try {
            ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            SLog.e(TAG, "Error loading application info: " + e.getMessage());
            return;
        }

        // The small icon falls back to the application's own icon when no resource is configured.
        int smallIcon =
                prefs.getInt("mobile.message.icon.resource", ai.icon);
        // Zero means no color is configured, and the check below then leaves the color unset.
        int smallIconColor =
                prefs.getInt("mobile.message.icon.color.resource", 0);

        Notification.Builder builder = new Notification.Builder(context);

        Notification.Style style = null;

        // A null or blank graphic gives a text-only expanded style, and anything else is read as a
        // file path.
        if (pushData.content.graphic == null || pushData.content.graphic.trim().length() == 0) {
            style = new Notification.BigTextStyle().bigText(pushData.content.body);
            if (pushData.content.title != null) {
                style = ((Notification.BigTextStyle) style).setBigContentTitle(pushData.content.title);
            }
        } else {

            try (FileInputStream fis = new FileInputStream(new File(pushData.content.graphic))) {
                Bitmap bitmap = BitmapFactory.decodeStream(fis);
                if (bitmap != null) {
                    style = new Notification.BigPictureStyle()
                            .bigPicture(bitmap)
                            .bigLargeIcon((Bitmap) null)
                            .setSummaryText(pushData.content.body);
                    builder.setLargeIcon(bitmap);
                    if (pushData.content.title != null) {
                        style = ((Notification.BigPictureStyle) style).setBigContentTitle(pushData.content.title);
                    }
                } else {
                    SLog.e(TAG, "Error loading notification graphic");
                    return;
                }
            } catch (Exception e) {
                SLog.e(TAG, "Error loading notification graphic: " + e.getClass().getSimpleName() + " " + e.getMessage());
                return;
            }
        }

        builder.setStyle(style);

        builder.setSmallIcon(smallIcon);
        if (pushData.content.title != null) {
            builder.setContentTitle(pushData.content.title);
        } else {
            // Without a title, the application's label is used as the notification title.
            builder.setContentTitle(context.getPackageManager().getApplicationLabel(ai));
        }
        builder.setContentText(pushData.content.body);
        // Auto-cancel removes the notification when the user taps it.
        builder.setAutoCancel(true);
        builder.setShowWhen(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (smallIconColor != 0) {
                builder.setColor(smallIconColor);
            }
        }

        // Intent
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        // The app's delegate may replace the default launch intent, but only when the first action
        // has a link and a delegate is registered.
        if (pushData.actions != null && pushData.actions.length != 0 && pushData.actions[0].link != null && InternalSingleton.get().getMobileMessagingDelegate2() != null) {
            Intent overrideIntent = InternalSingleton.get().getMobileMessagingDelegate2().getNotificationIntent(pushData.actions[0].link);
            if (overrideIntent != null) {
                launchIntent = overrideIntent;
            } else {
                SLog.i(TAG, "No Notification Intent provided by MobileMessagingDelegate, notification will open default launch Intent for app");
            }
        }
        // These extras carry the notification and campaign identifiers to whatever activity the
        // intent opens.
        launchIntent.putExtra(SASCollectorIntentService.EXTRA_NOTIFICATION_ID, notificationId);
        launchIntent.putExtra(SASCollectorIntentService.EXTRA_NOTIFICATION_CREATIVE_ID, pushData.creativeId);
        launchIntent.putExtra(SASCollectorIntentService.EXTRA_NOTIFICATION_TASK_ID, pushData.taskId);
        launchIntent.putExtra(SASCollectorIntentService.EXTRA_NOTIFICATION_EVENT_ID, pushData.eventId);
        launchIntent.putExtra(SASCollectorIntentService.EXTRA_NOTIFICATION_SPOT_ID, notificationSpotId);

        // Only the first action is attached; any further actions are not used by the notification.
        if (pushData.actions != null && pushData.actions.length > 0) {
            SLog.d(TAG,
                    "Adding action: %s %s",
                    pushData.actions[0].event,
                    pushData.actions[0].link);
            launchIntent.putExtra(SASCollectorIntentService.EXTRA_NOTIFICATION_ACTION_EVENT_ID,
                    pushData.actions[0].event);
            launchIntent.putExtra(
                    SASCollectorIntentService.EXTRA_NOTIFICATION_ACTION_LINK,
                    pushData.actions[0].link);
        } else {
            SLog.w(TAG, "No actions in message.");
        }

        for (String key : launchIntent.getExtras().keySet()) {
            SLog.d(TAG, "Outbound Intent extra: %s=%s", key, launchIntent.getExtras().get(key));
        }

        // FLAG_ONE_SHOT lets the pending intent fire only once, and FLAG_IMMUTABLE stops other
        // apps from altering the extras.
        PendingIntent contentIntent =

                TaskStackBuilder.create(context)
                        .addNextIntent(launchIntent)
                        .getPendingIntent(
                                notificationId,
                                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        builder.setContentIntent(contentIntent);

        // The channel has to be set before build(), because the channel id is part of the built
        // Notification.
        checkForNotificationChannel(context, builder);

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(notificationId, builder.build());
    }

    @Override
    public void downloadComplete(final String localPath) {
        // The path is stored before the UI-thread task is posted, because renderInAppMessage reads
        // it from the field.
        currentLocalGraphicFile = localPath;
        InternalSingleton.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The message may have been cleared by an action or dismiss between download
                    // and this UI-thread run.
                    if (currentPushData == null) {
                        SLog.w(TAG, "In-app data no longer valid, unable to render.");
                        return;
                    }
                    renderInAppMessage();
                } catch (Exception e) {
                    SLog.e(TAG, "Error rending in-app in UI thread: " + e.getMessage());
                }
            }
        });
        // The viewable event is recorded as soon as the download finishes, even if the render on
        // the UI thread later fails.
        SASCollector.getInstance().addAppEvent("spot_viewable", getEventData());
    }

    @Override
    public void downloadFailure(String reason) {
        // A failed download frees the helper to accept the next in-app message, but
        // currentPushData is left as it was.
        iamState.set(IAMState.IDLE);
    }

    /**
     * Returns an empty map when no message is current. The spot id joins the application id and
     * template with an underscore, so app "abc" with template "creative.mobileInAppMessage.small"
     * gives "abc_creative.mobileInAppMessage.small".
     */
    public Map<String,String> getEventData() {
        HashMap<String,String> eventData = new HashMap<String,String>();
        if (currentPushData != null) {
            eventData.put("creative_id", currentPushData.creativeId);
            eventData.put("task_id", currentPushData.taskId);
            eventData.put("spot_id", String.format("%s_%s",
                            SASCollector.getInstance().getApplicationID(),
                            currentPushData.template));
            eventData.put("event_id", currentPushData.eventId);
        } else {
            SLog.e(TAG, "Unable to gather event data, current PushData not available.");
        }
        return eventData;
    }

    public IAMState getIAMState() {
        return iamState.get();
    }

    /**
     * Starts the graphic download for an in-app message when no other in-app message is active.
     */
    public boolean handleInAppMessage(final Context contextIgnored, final PushData pushData, String detailIgnored) {
        if (iamState.get() != IAMState.IDLE) {
            SLog.w(TAG, "Ignoring in-app message request, IAM state is " + iamState.get());
            return false;
        }
        if (InternalSingleton.get().getCurrentActivity() != null &&
                pushData.content != null && pushData.content.graphic != null) {
            currentPushData = pushData;
            // The state is set to DOWNLOADING before the task is submitted, so a second request
            // made while the download runs is turned away.
            iamState.set(IAMState.DOWNLOADING);
            InternalSingleton.get().getCommonExecutor().execute(
                    new DownloadRemoteImageTask(currentPushData.content.graphic, this));
            return true;
        }
        SLog.i(TAG, "No current activity, unable to show mobile message");
        return false;
    }

    /**
     * Posts a notification only while there is no current activity; when the app is in focus the
     * push is ignored. A remote graphic is downloaded first, and a failed download means no
     * notification is shown. The viewable event is recorded right away in both cases, before any
     * download completes.
     */
    public void handlePushNotification(Context context, final PushData pushData, final Map<String, String> attrs) {
        if (InternalSingleton.get().getCurrentActivity() == null) {
            String graphic = pushData.content.graphic;
            if (graphic != null && graphic.trim().length() > 0) {
                InternalSingleton.get().getCommonExecutor().execute(
                        new DownloadRemoteImageTask(pushData.content.graphic,
                                new DownloadRemoteImageTask.Callback() {

                                    @Override
                                    public void downloadComplete(String localPath) {
                                        // Overwrites the URL with the local file path, because
                                        // showNotification decodes the graphic from a file.
                                        pushData.content.graphic = localPath;
                                        String spotId = attrs.get("spot_id");
                                        // The application context is used here because this
                                        // callback can run after the caller's context is no longer
                                        // valid.
                                        showNotification(InternalSingleton.get().getApplication(), pushData, spotId);

                                    }

                                    @Override
                                    public void downloadFailure(String reason) {
                                        SLog.e(TAG, "Error during notification graphic download: " + reason);
                                    }
                                }));
            }
            else {
                showNotification(context, pushData, attrs.get("spot_id"));
            }
            // NO_NEW_SESSION records the event without starting a new session.
            InternalSingleton.get().addAppEventInternal(
                    new SASCollectorEvent("spot_viewable", attrs), MobileEvent.SessionIndicator.NO_NEW_SESSION);
        } else {
            SLog.d(TAG, "Ignoring push notification, app is in focus.");
        }
    }

    public void notifyActivityPaused(Activity activity) {
        // A pause caused by a configuration change such as rotation is skipped, since the activity
        // is recreated and notifyActivityResume re-renders the message.
        if (!activity.isChangingConfigurations()) {
            // This option defaults to "false", so in-app messages stay up across pauses unless the
            // app turns it on.
            String dismissInAppValue = InternalSingleton.get().getConfigurationOption("dismiss.in-app.on.activity.pause", Boolean.FALSE.toString());
            boolean dismissOnPause = Boolean.parseBoolean(dismissInAppValue);
            if (dismissOnPause) {
                removeCurrentInAppMessage();
            }
        } else {
            SLog.d(TAG, "Configuration change.");
        }
    }

    public void notifyActivityResume(Activity activity) {
        // Re-renders on the resumed activity so a message that is showing follows the user across
        // activities and recreations.
        if (iamState.get() == IAMState.SHOW && currentPushData != null) {
            renderInAppMessage();
        }
    }

    // Interface: InAppActionListener
    @Override
    public void onInAppMessageAction(BaseRootView inAppRootView, String actionEvent, String actionLink) {
        SLog.d(TAG, "In-app message action: " + actionEvent + " " + actionLink);
        try {
            // getEventData must run before the finally block clears currentPushData, or the event
            // would be sent without message identifiers.
            Map<String, String> eventData = getEventData();
            // The action's link goes into the event under "uri", and the action event name becomes
            // the collector event name.
            eventData.put("uri", actionLink);
            SASCollector.getInstance().addAppEvent(actionEvent, eventData);
            if (SASCollector.getInstance().getMobileMessagingDelegate2() != null) {
                SASCollector.getInstance().getMobileMessagingDelegate2().action(actionLink, SASMobileMessagingDelegate2.SASMobileMessageType.IN_APP_MESSAGE);
            }
        } finally {
            // The fields are cleared in finally so the helper returns to IDLE even when the
            // collector or delegate throws.
            currentPushData = null;
            currentLocalGraphicFile = null;
            currentIAMViewId = null;
            iamState.set(IAMState.IDLE);
        }
    }

    // Interface: InAppActionListener
    @Override
    public void onInAppMessageDismiss() {
        SLog.d(TAG, "In-app message dismissed.");
        try {
            if (currentPushData != null) {
                if (SASCollector.getInstance().getMobileMessagingDelegate2() != null) {
                    SASCollector.getInstance().getMobileMessagingDelegate2().dismissed();
                }
                Map<String,String> eventData = getEventData();
                // The message's own dismissEvent names the collector event recorded for a dismiss.
                SASCollector.getInstance().addAppEvent(currentPushData.dismissEvent, eventData);
            } else {
                SLog.e(TAG, "Unexpected in-app message dismiss, no current push data.");
            }
        } finally {
            // State is reset in finally so a later message can still be accepted when reporting
            // the dismiss fails.
            currentPushData = null;
            currentLocalGraphicFile = null;
            currentIAMViewId = null;
            iamState.set(IAMState.IDLE);
        }
    }

}
