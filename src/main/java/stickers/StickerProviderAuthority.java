/*
 * The authority of this app's sticker content provider, which the add-pack intent hands to
 * WhatsApp so that it can read the pack.
 */
package stickers;

import android.content.Context;

public final class StickerProviderAuthority {
    public static String of(Context context) {
        return context.getPackageName() + ".stickercontentprovider";
    }
}
