/*
 * The authority of this app's sticker content provider, which the add-pack intent hands to
 * WhatsApp so that it can read the pack.
 */
package com.google.android.gms.measurement.internal;

import android.content.Context;

public final class y_2 {
    public static String c(Context context) {
        return context.getPackageName() + ".stickercontentprovider";
    }
}
