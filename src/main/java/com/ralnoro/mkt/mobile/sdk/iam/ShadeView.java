/*
 * The semi-transparent shade over the whole screen behind an in-app message.
 */
package com.ralnoro.mkt.mobile.sdk.iam;

import android.content.Context;
import android.graphics.Color;
import android.widget.RelativeLayout;

public class ShadeView extends RelativeLayout {
	public ShadeView(Context context) {
		super(context);
		setBackgroundColor(Color.argb(0x80, 0, 0, 0));
	}
}
