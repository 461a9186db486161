/*
 * Reads a sticker pack from the arguments of a sendToWhatsApp call and checks it against
 * WhatsApp's rules for packs: what is named, how many stickers, how many emojis, which links.
 */
package whatsapp;

import android.content.Context;
import android.util.Patterns;

import io.flutter.plugin.common.MethodCall;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stickers.StickerFile;
import stickers.StickerPack;
import stickers.StickerPackException;

public final class StickerPackLoader {
    private StickerPackLoader() {}

    /**
     * Only the stickers map is required here. It maps each sticker file name to its emoji list.
     * Any other absent argument simply leaves that field null or false, and verifyStickerPack
     * judges the result later.
     */
    public static StickerPack readStickerPack(MethodCall call) throws StickerPackException {
        Map<String, List<String>> stickers = call.argument("stickers");
        if (stickers == null) {
            throw new StickerPackException("INVALID_STICKER_PACK", "The sticker pack has no stickers");
        }
        // The two version-like arguments go through text(), so a number or boolean from the
        // channel becomes its string form. The two flags are true only when the argument is
        // exactly Boolean true, so an absent or null flag reads as false.
        StickerPack pack = new StickerPack(
                call.argument("identifier"),
                call.argument("name"),
                call.argument("publisher"),
                call.argument("trayImageFile"),
                call.argument("publisherEmail"),
                call.argument("publisherWebsite"),
                call.argument("privacyPolicyWebsite"),
                call.argument("licenseAgreementWebsite"),
                text(call.argument("imageDataVersion")),
                text(call.argument("avoidCache")),
                Boolean.TRUE.equals(call.argument("publishedToStore")),
                Boolean.TRUE.equals(call.argument("ownedByUser")));
        ArrayList<StickerFile> files = new ArrayList<>();
        // A null emoji list becomes an empty list, so the emoji count check in verifyStickerPack
        // never meets null. The sticker order follows the map's iteration order.
        for (Map.Entry<String, List<String>> sticker : stickers.entrySet()) {
            files.add(new StickerFile(sticker.getKey(), sticker.getValue() != null ? sticker.getValue() : new ArrayList<String>()));
        }
        pack.setStickers(files);
        pack.trayImageUrl = call.argument("trayImageUrl");
        pack.iosAppStoreLink = call.argument("iosAppStoreLink");
        pack.animatedStickerPack = Boolean.TRUE.equals(call.argument("animatedStickerPack"));
        return pack;
    }

    /**
     * Checks only the pack's fields; file sizes are checked by StickerPackFiles.check. The rules
     * run in the order written, and the first one broken throws INVALID_STICKER_PACK with its
     * message.
     */
    public static void verifyStickerPack(Context context, StickerPack pack) throws StickerPackException {
        checkText("identifier", pack.identifier);
        // The identifier is known to be non-null here because checkText ran first. The pattern
        // allows word characters, '.', '-' and spaces, so "my pack_1" passes and "pack/1" fails.
        if (!pack.identifier.matches("[\\w.\\- ]+")) {
            throw invalid("The identifier may hold only letters, digits, '_', '-', '.' and spaces: " + pack.identifier);
        }
        checkText("name", pack.name);
        checkText("publisher", pack.publisher);
        if (pack.trayImageFile == null || pack.trayImageFile.isEmpty()) {
            throw invalid("The sticker pack has no tray image");
        }
        // Both ends are inclusive: 3 and 30 stickers pass, while 2 or 31 fail.
        if (pack.stickers.size() < 3 || pack.stickers.size() > 30) {
            throw invalid("A sticker pack holds 3 to 30 stickers, not " + pack.stickers.size());
        }
        for (StickerFile sticker : pack.stickers) {
            if (sticker.emojis.size() > 3) {
                throw invalid("A sticker has at most 3 emojis: " + sticker.name);
            }
        }
        checkUrl(pack.publisherWebsite);
        checkUrl(pack.privacyPolicyWebsite);
        checkUrl(pack.licenseAgreementWebsite);
    }

    private static void checkText(String what, String value) throws StickerPackException {
        // Length counts UTF-16 characters, so a name of 128 characters passes and one of 129
        // fails.
        if (value == null || value.isEmpty() || value.length() > 128) {
            throw invalid("The sticker pack's " + what + " must have 1 to 128 characters");
        }
    }

    private static void checkUrl(String url) throws StickerPackException {
        // The links are optional, so null or empty passes. Only a non-empty link must match
        // Patterns.WEB_URL as a whole.
        if (url != null && !url.isEmpty() && !Patterns.WEB_URL.matcher(url).matches()) {
            throw invalid("Not a valid link: " + url);
        }
    }

    private static StickerPackException invalid(String message) {
        return new StickerPackException("INVALID_STICKER_PACK", message);
    }

    private static String text(Object value) {
        return value == null ? null : value.toString();
    }
}
