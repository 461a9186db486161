/*
 * Finds the tray image and sticker files of a pack (a relative name lies in the app's files
 * folder), records each sticker's size and checks the sizes WhatsApp accepts.
 */
package whatsapp;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;

import stickers.StickerFile;
import stickers.StickerPack;
import stickers.StickerPackException;

public final class StickerPackFiles {
    private StickerPackFiles() {}

    /**
     * Sizes are measured in bytes with File.length. Each sticker's size is stored on it before the
     * limit check, and the first file over its limit stops the check with INVALID_STICKER_PACK.
     */
    public static void check(Context context, StickerPack pack) throws StickerPackException {
        long trayLimit = 50 * 1024;
        if (find(context, pack.trayImageFile).length() > trayLimit) {
            throw new StickerPackException("INVALID_STICKER_PACK", "The tray image is larger than 50 KB");
        }
        // The comparison is strictly greater, so for a static pack 102400 bytes passes and 102401
        // fails.
        long stickerLimit = (pack.animatedStickerPack ? 500 : 100) * 1024;
        for (StickerFile sticker : pack.stickers) {
            sticker.size = find(context, sticker.name).length();
            if (sticker.size > stickerLimit) {
                throw new StickerPackException("INVALID_STICKER_PACK", "The sticker is larger than " + stickerLimit / 1024 + " KB: " + sticker.name);
            }
        }
        // The cast relies on the list being an ArrayList, as readStickerPack builds it.
        pack.setStickers((ArrayList) pack.stickers);
    }

    /**
     * A relative name such as "tray.webp" resolves under getFilesDir(). A missing path and a
     * directory both fail as FILE_NOT_FOUND.
     */
    public static File find(Context context, String name) throws StickerPackException {
        File file = new File(name);
        if (!file.isAbsolute()) {
            file = new File(context.getFilesDir(), name);
        }
        if (!file.isFile()) {
            throw new StickerPackException("FILE_NOT_FOUND", "No such sticker pack file: " + name);
        }
        return file;
    }
}
