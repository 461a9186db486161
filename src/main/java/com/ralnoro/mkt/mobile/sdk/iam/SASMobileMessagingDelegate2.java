/*
 * Set by the app to take part in mobile messages: it may give the intent that a notification
 * opens, and it hears of in-app message actions and dismissals.
 */
package com.ralnoro.mkt.mobile.sdk.iam;

import android.content.Intent;

public interface SASMobileMessagingDelegate2 {

	enum SASMobileMessageType {
		PUSH_NOTIFICATION, IN_APP_MESSAGE
	}

	/** The intent that a notification with this link opens, or null for the app's launch intent. */
	Intent getNotificationIntent(String link);

	void action(String link, SASMobileMessageType type);

	void dismissed();
}
