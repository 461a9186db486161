/*
 * What MobileMessageHelper needs of an in-app message fragment.
 */
package com.ralnoro.mkt.mobile.sdk.iam;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

public interface InAppFragmentInterface {
	void setInAppActionListener(BaseRootView.InAppActionListener listener);

	void setArguments(Bundle arguments);

	void showInAppFragment(FragmentManager fm);

	void dismissInAppFragment();
}
