/*
 * Names of the extras that a push notification's content intent carries, written by
 * MobileMessageHelper and read back by ActivityLifecycleListener when the notification is opened.
 */
package com.ralnoro.mkt.mobile.sdk;

public class SASCollectorIntentService {
	public static final String EXTRA_NOTIFICATION_ID = SASCollectorIntentService.class.getName() + ".notification_id";
	public static final String EXTRA_NOTIFICATION_ACTION_LINK = SASCollectorIntentService.class.getName() + ".action_link";
	public static final String EXTRA_NOTIFICATION_ACTION_EVENT_ID = SASCollectorIntentService.class.getName() + ".action_event_id";
	public static final String EXTRA_NOTIFICATION_CREATIVE_ID = SASCollectorIntentService.class.getName() + ".creative_id";
	public static final String EXTRA_NOTIFICATION_TASK_ID = SASCollectorIntentService.class.getName() + ".task_id";
	public static final String EXTRA_NOTIFICATION_SPOT_ID = SASCollectorIntentService.class.getName() + ".spot_id";
	public static final String EXTRA_NOTIFICATION_EVENT_ID = SASCollectorIntentService.class.getName() + ".event_id";
}
