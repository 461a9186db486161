/*
 * Asks the package manager whether a WhatsApp flavour is installed, and asks an installed
 * WhatsApp's whitelist provider whether it already holds a sticker pack of this app.
 */
package whatsapp;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;

import stickers.StickerProviderAuthority;

public final class WhitelistCheck {
    private WhitelistCheck() {}

    public static boolean isPackageInstalled(PackageManager packageManager, String packageName) {
        if (packageManager == null) {
            return false;
        }
        try {
            return packageManager.getApplicationInfo(packageName, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** A WhatsApp flavour that isn't installed holds no pack to miss, so it answers true. */
    public static boolean isWhitelisted(Context context, String identifier, String whatsappPackage) {
        if (!isPackageInstalled(context.getPackageManager(), whatsappPackage)) {
            return true;
        }
        Uri uri = new Uri.Builder().scheme("content")
                .authority(whatsappPackage + ".provider.sticker_whitelist_check")
                .appendPath("is_whitelisted")
                .appendQueryParameter("authority", StickerProviderAuthority.of(context))
                .appendQueryParameter("identifier", identifier)
                .build();
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            return cursor != null && cursor.moveToFirst()
                    && cursor.getInt(cursor.getColumnIndexOrThrow("result")) == 1;
        }
    }
}
