/*
 * Image helpers of the in-app messages: sizes in dp to pixels, and a downloaded graphic loaded at
 * the size that it is shown.
 */
package com.ralnoro.mkt.mobile.sdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImageHandler {
	public static int pixelsToDip(Context context, int dp) {
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}

	/** The image in the file scaled to the given size in dp, or null when it can't be read. */
	public static Bitmap loadAndScaleImage(Context context, String path, int widthDp, int heightDp) {
		Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
		if (bitmap == null) {
			return null;
		}
		return Bitmap.createScaledBitmap(bitmap, pixelsToDip(context, widthDp), pixelsToDip(context, heightDp), true);
	}
}
