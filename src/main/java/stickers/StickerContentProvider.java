/*
 * Serves the packs that sendToWhatsApp verified to WhatsApp, at the authority that the add-pack
 * intent sends: pack metadata, sticker rows, and the tray and sticker files. Packs are kept in
 * memory while the app runs.
 */
package stickers;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import whatsapp.StickerPackFiles;

public final class StickerContentProvider extends ContentProvider {
    /**
     * ConcurrentHashMap lets add and the query methods run on different threads without extra
     * locking.
     */
    static final Map<String, StickerPack> packs = new ConcurrentHashMap<>();

    public static void add(StickerPack pack) {
        // A pack whose identifier is already present replaces the earlier one.
        packs.put(pack.identifier, pack);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> path = uri.getPathSegments();
        // An empty path gives the empty kind, which matches neither branch, so query returns null.
        String kind = path.isEmpty() ? "" : path.get(0);
        // metadata alone lists every pack, and metadata/<id> lists at most one. Longer paths fall
        // through and end in null.
        if (kind.equals("metadata") && path.size() <= 2) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"sticker_pack_identifier", "sticker_pack_name",
                    "sticker_pack_publisher", "sticker_pack_icon", "android_play_store_link", "ios_app_download_link",
                    "sticker_pack_publisher_email", "sticker_pack_publisher_website", "sticker_pack_privacy_policy_website",
                    "sticker_pack_license_agreement_website", "image_data_version", "whatsapp_will_not_cache_stickers",
                    "animated_sticker_pack"});
            for (StickerPack p : packs.values()) {
                if (path.size() == 1 || p.identifier.equals(path.get(1))) {
                    // The Play Store link column is always empty, and the animated flag goes out
                    // as 1 or 0.
                    cursor.addRow(new Object[] {p.identifier, p.name, p.publisher, p.trayImageFile, "", p.iosAppStoreLink,
                            p.publisherEmail, p.publisherWebsite, p.privacyPolicyWebsite, p.licenseAgreementWebsite,
                            p.imageDataVersion, p.avoidCache, p.animatedStickerPack ? 1 : 0});
                }
            }
            return cursor;
        }
        // Only stickers/<id> with a known id gets a cursor. For example, stickers/abc with no pack
        // abc returns null, not an empty cursor.
        StickerPack pack = path.size() == 2 ? packs.get(path.get(1)) : null;
        if (!kind.equals("stickers") || pack == null) {
            return null;
        }
        MatrixCursor cursor = new MatrixCursor(new String[] {"sticker_file_name", "sticker_emoji"});
        for (StickerFile sticker : pack.stickers) {
            // Emojis are joined with commas, so the list [a, b] becomes "a,b".
            cursor.addRow(new Object[] {sticker.name, String.join(",", sticker.emojis)});
        }
        return cursor;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        List<String> path = uri.getPathSegments();
        // Any other path shape, or an unknown pack id, ends in FileNotFoundException.
        StickerPack pack = path.size() == 3 && path.get(0).equals("stickers_asset") ? packs.get(path.get(1)) : null;
        if (pack == null) {
            throw new FileNotFoundException(uri.toString());
        }
        String name = path.get(2);
        // Only names the pack lists are opened: its tray image or one of its stickers. Any other
        // name gets FileNotFoundException.
        boolean known = name.equals(pack.trayImageFile);
        for (StickerFile sticker : pack.stickers) {
            known |= name.equals(sticker.name);
        }
        if (!known) {
            throw new FileNotFoundException(uri.toString());
        }
        try {
            ParcelFileDescriptor fd = ParcelFileDescriptor.open(StickerPackFiles.find(getContext(), name), ParcelFileDescriptor.MODE_READ_ONLY);
            // Start 0 with UNKNOWN_LENGTH hands out the whole file.
            return new AssetFileDescriptor(fd, 0, AssetFileDescriptor.UNKNOWN_LENGTH);
        } catch (StickerPackException e) {
            // Turned into FileNotFoundException, the one exception this method declares.
            throw new FileNotFoundException(e.getMessage());
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
