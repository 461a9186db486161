/*
 * Shows an in-app message on an activity without AndroidX fragments: a shade with the message view
 * on it, added over the activity's content. A tap on the shade dismisses the message.
 */
package com.ralnoro.mkt.mobile.sdk.iam;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ralnoro.mkt.mobile.sdk.domain.PushData;

public class NonFragmentWrapper extends ShadeView implements BaseRootView.InAppActionListener {
	private BaseRootView.InAppActionListener inAppActionListener;

	public NonFragmentWrapper(Activity activity, PushData pushData, String graphic) {
		super(activity);
		setId(View.generateViewId());
		setClickable(true);
		SmallIAMRootView root = new SmallIAMRootView(activity, pushData, graphic);
		root.setInAppActionListener(this);
		addView(root);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissInApp();
			}
		});
	}

	public void setInAppActionListener(BaseRootView.InAppActionListener listener) {
		inAppActionListener = listener;
	}

	private void removeFromParent() {
		if (getParent() instanceof ViewGroup) {
			((ViewGroup) getParent()).removeView(this);
		}
	}

	public void dismissInApp() {
		removeFromParent();
		if (inAppActionListener != null) {
			inAppActionListener.onInAppMessageDismiss();
		}
	}

	@Override
	public void onInAppMessageAction(BaseRootView inAppRootView, String actionEvent, String actionLink) {
		removeFromParent();
		if (inAppActionListener != null) {
			inAppActionListener.onInAppMessageAction(inAppRootView, actionEvent, actionLink);
		}
	}

	@Override
	public void onInAppMessageDismiss() {
		dismissInApp();
	}
}
