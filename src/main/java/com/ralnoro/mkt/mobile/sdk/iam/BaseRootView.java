/*
 * Base of the in-app message views: built from a message and its downloaded graphic, it reports
 * an action or a dismissal to its listener.
 */
package com.ralnoro.mkt.mobile.sdk.iam;

import android.content.Context;
import android.widget.RelativeLayout;

import com.ralnoro.mkt.mobile.sdk.domain.PushData;

public class BaseRootView extends RelativeLayout {

	public interface InAppActionListener {
		void onInAppMessageAction(BaseRootView inAppRootView, String actionEvent, String actionLink);

		void onInAppMessageDismiss();
	}

	protected InAppActionListener inAppActionListener;

	public BaseRootView(Context context, PushData pushData, String graphicName) {
		super(context);
	}

	public void setInAppActionListener(InAppActionListener listener) {
		inAppActionListener = listener;
	}
}
