/*
 * Turns Android activity lifecycle callbacks into app-level focus and defocus events, and into
 * notification-open events. A counter of started-but-not-stopped activities drives focus. The
 * start that raises the counter from 0 to 1 reports focus, and the stop that brings it back to 0
 * reports defocus. ignoreActivityReload lets a caller have the counter skip the next start and any
 * stops before it. Pause and resume are passed to the mobile message helper, and the last started
 * activity is kept for getCurrentActivity.
 */
package com.ralnoro.mkt.mobile.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralnoro.mkt.mobile.sdk.util.SLog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Tracks activity lifecycle changes to report app focus, defocus and notification opens.
 */
public class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {

	private final String TAG = "ActivityLifecycleListener";

	/**
	 * Starts true, so ignoreActivityReload can be armed before the first start; it is set true on
	 * focus and false on defocus.
	 */
	private boolean appIsFocused = true;

	/**
	 * While true, onActivityStopped skips counting without clearing the flag, and the next
	 * onActivityStarted skips counting and clears it.
	 */
	private boolean ignoreActivityReload = false;
	
	/**
	 * Counts started activities that are not yet stopped. For example, A starts (1, focus), B
	 * starts (2), A stops (1), B stops (0, defocus).
	 */
	private AtomicInteger foregroundCounter;
	
	/**
	 * Set on every start, including a skipped one, and cleared only when the counter reaches zero.
	 */
	private Activity currentActivity;
	 
	public ActivityLifecycleListener(Context context) {
		foregroundCounter = new AtomicInteger();
		currentActivity = null;
	}
	
	private void handleNotificationOpened(String actionEvent, String creativeId, String taskId, String spotId, String uri) {
		// With no action event nothing is recorded. Otherwise each non-null extra becomes an
		// attribute, and an empty map is still sent when all extras are null.
		if (actionEvent != null) {
			Map<String,String> attributes = new HashMap<String, String>();
			if (creativeId != null) {
				attributes.put("creative_id", creativeId);
			}
			if (taskId != null) {
				attributes.put("task_id", taskId);
			}
			if (spotId != null) {
				attributes.put("spot_id", spotId);
			}
			if (uri != null) {
				attributes.put("uri", uri);
			}

			InternalSingleton.get().addAppEventInternal(actionEvent, attributes);
		} else {
			SLog.w(TAG, "No action event specified.");
		}
	}
	
	public void ignoreActivityReload() {
		// Has no effect while the app is defocused, so a skip can only be armed during focus.
		if (appIsFocused) {
			SLog.d(TAG, "Ignoring next activity load.");
			ignoreActivityReload = true;
		}
	}
	
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		SLog.d(TAG, "Activity created: %s", activity.getLocalClassName());
		
		Intent i = activity.getIntent();
		if (i != null) {
			// Only an activity opened with a notification id extra records an open; the default of
			// 0 is used only in the log text.
			if (i.hasExtra(SASCollectorIntentService.EXTRA_NOTIFICATION_ID)) {
				SLog.d(TAG, "Notification click through Activity started for notification: " + i.getIntExtra(SASCollectorIntentService.EXTRA_NOTIFICATION_ID, 0));
				String uri = i.getStringExtra(SASCollectorIntentService.EXTRA_NOTIFICATION_ACTION_LINK);
				handleNotificationOpened(i.getStringExtra(SASCollectorIntentService.EXTRA_NOTIFICATION_ACTION_EVENT_ID),
										 i.getStringExtra(SASCollectorIntentService.EXTRA_NOTIFICATION_CREATIVE_ID),
										 i.getStringExtra(SASCollectorIntentService.EXTRA_NOTIFICATION_TASK_ID),
										 i.getStringExtra(SASCollectorIntentService.EXTRA_NOTIFICATION_SPOT_ID),
										 uri);
			}
		}
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
		SLog.d(TAG, "Activity destroyed: %s", activity.getLocalClassName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
		SLog.d(TAG, "Activity paused: %s", activity.getLocalClassName());
		InternalSingleton.get().getMobileMessageHelper().notifyActivityPaused(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
		SLog.d(TAG, "Activity resumed: %s", activity.getLocalClassName());
		InternalSingleton.get().getMobileMessageHelper().notifyActivityResume(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		SLog.d(TAG, "Activity save instance state: %s", activity.getLocalClassName());
    }
	
    @Override
    public void onActivityStarted(Activity activity) {
		currentActivity = activity;
		SLog.d(TAG, "Activity started: " + activity.getLocalClassName());
		if (!ignoreActivityReload) {
			int count = foregroundCounter.incrementAndGet();
			// Only the first start after the counter was zero reports focus, so moving between
			// activities of a running app reports nothing.
			if (count == 1) {
				InternalSingleton.get().notifyFocus(activity);
				appIsFocused = true;

				InternalSingleton.get().addAppEventInternal("focus", null);
			}
			SLog.d(TAG, "Foreground counter : " + foregroundCounter.get());
		} else {
			SLog.d(TAG, "Ignoring due to activity reload.");
			ignoreActivityReload = false;
		}
    }

    @Override
    public void onActivityStopped(Activity activity) {
		SLog.d(TAG, "Activity stopped: " + activity.getLocalClassName());
		if (!ignoreActivityReload) {
			// The zero check short-circuits, so a stop seen with the counter already at zero
			// reports defocus without driving the count below zero.
			if (foregroundCounter.get() == 0 || foregroundCounter.decrementAndGet() == 0) {
				currentActivity = null;
				appIsFocused = false;
				InternalSingleton.get().addAppEventInternal("defocus", null);
			}
			SLog.d(TAG, "Foreground counter : " + foregroundCounter.get());
		} else {
			SLog.d(TAG, "Ignoring due to activity reload.");
		}
    }
 
	public void setCurrentActivity(Activity activity, boolean fireEvent) {
		currentActivity = activity;
		if (fireEvent) {
			// Resetting to zero makes the following start count as 1, so focus is reported. If a
			// reload skip is armed, that start only clears the flag instead.
			foregroundCounter.set(0);
			onActivityStarted(currentActivity);
		}
	}
	
	public Activity getCurrentActivity() {
		return currentActivity;
	}
}
