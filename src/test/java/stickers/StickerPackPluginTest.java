/*
 * Robolectric tests drive the sticker plugin through the Flutter method channel
 * "whatsapp_stickers_plus" of a MainActivity that is built fresh before each test, and they read
 * each answer from a Reply that records what the plugin reported. WhatsApp is imitated in two
 * ways: package infos are installed in the shadow package manager, and WhitelistProvider instances
 * are registered under the authorities the plugin queries. The sendToWhatsApp tests write files of
 * set sizes into the activity's files directory and follow the started chooser intent. They then
 * read the pack back through the app's own sticker provider and feed activity results back to see
 * which one answers the call. Other tests cover reattachment after a configuration change, refusal
 * of invalid packs before any launch, Parcel round trips of StickerPack, and the encoding of the
 * ASN.1 structures.
 */
package stickers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;

import asn1.sticker.StickerPackAsn1V4;
import asn1.sticker.StickerPackSignatureAsn1;

import com.solvafen.supreme.MainActivity;

import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.pqc.crypto.rainbow.Layer;
import org.bouncycastle.pqc.math.linearalgebra.GF2Matrix;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class StickerPackPluginTest {
    /** Stands in for WhatsApp's whitelist provider: it holds the identifiers of the packs it has. */
    public static class WhitelistProvider extends ContentProvider {
        /**
         * Identifiers this provider reports as added; tests add to it after the provider exists,
         * so the same call can flip from false to true.
         */
        final Set<String> packs = new HashSet<>();
        /**
         * The URI of the latest query, kept so a test can read the parameters the plugin sent,
         * such as authority.
         */
        Uri lastQuery;

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            lastQuery = uri;
            MatrixCursor cursor = new MatrixCursor(new String[] {"result"});
            // One row with one column "result": 1 if the URI's identifier parameter is in packs,
            // otherwise 0. A URI without that parameter gives null, which the set never holds, so
            // it also gives 0.
            cursor.addRow(new Object[] {packs.contains(uri.getQueryParameter("identifier")) ? 1 : 0});
            return cursor;
        }

        /**
         * The tests use none of the remaining operations, so they do nothing.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Records the plugin's answer to one channel call; count shows how often the plugin answered,
     * so a test can tell "not yet" (0) from "exactly once" (1).
     */
    static final class Reply implements MethodChannel.Result {
        Object value;
        String code;
        String message;
        int count;

        @Override public void success(Object result) { value = result; count++; }
        /**
         * Only the code and message are kept; the error details are dropped.
         */
        @Override public void error(String c, String m, Object d) { code = c; message = m; count++; }
        /**
         * Stored as the code "notImplemented" so a test can tell it apart from a real error code.
         */
        @Override public void notImplemented() { code = "notImplemented"; count++; }
    }

    private MainActivity activity;

    @Before
    public void start() {
        // Each test gets a new, fully set-up MainActivity, and calls reach the plugin through that
        // activity's Flutter engine.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @org.junit.After
    public void stop() {
        com.ralnoro.mkt.mobile.sdk.SASCollector.getInstance().shutdown();
    }

    private Reply call(String method, Object arguments) {
        Reply reply = new Reply();
        // Sends the call over the engine's Dart executor on the plugin's channel, as Dart code
        // would. The Reply may be filled at once or only later, when an activity result arrives.
        activity.getFlutterEngine().getDartExecutor().invokeMethod("whatsapp_stickers_plus", method, arguments, reply);
        return reply;
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // The plugin's installed-app checks see only what the shadow package manager holds, so
        // this is how a test "installs" WhatsApp.
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    private Map<String, Object> identifier(String id) {
        Map<String, Object> args = new LinkedHashMap<>();
        args.put("identifier", id);
        return args;
    }

    @Test
    public void platformVersionAndInstalledWhatsApps() {
        // Nothing is installed at first. After only com.whatsapp.w4b is installed,
        // isWhatsAppInstalled is true while only the Smb check reports it. An unknown method name
        // gets notImplemented.
        assertEquals("Android " + Build.VERSION.RELEASE, call("getPlatformVersion", null).value);
        assertEquals(false, call("isWhatsAppInstalled", null).value);
        install("com.whatsapp.w4b");
        assertEquals(true, call("isWhatsAppInstalled", null).value);
        assertEquals(false, call("isWhatsAppConsumerAppInstalled", null).value);
        assertEquals(true, call("isWhatsAppSmbAppInstalled", null).value);
        assertEquals("notImplemented", call("unknown", null).code);
    }

    @Test
    public void stickerPackInstalledAsksEachInstalledWhatsApp() {
        // No WhatsApp is installed yet, so the answer is false.
        assertEquals(false, call("isStickerPackInstalled", identifier("pack")).value);
        install("com.whatsapp");
        // Creating the provider under the consumer app's whitelist authority is what lets the
        // plugin's query reach it.
        WhitelistProvider consumer = Robolectric.buildContentProvider(WhitelistProvider.class)
                .create("com.whatsapp.provider.sticker_whitelist_check").get();
        assertEquals(false, call("isStickerPackInstalled", identifier("pack")).value);
        // The plugin tells WhatsApp which authority serves the pack: the app's package name
        // followed by ".stickercontentprovider".
        assertEquals(activity.getPackageName() + ".stickercontentprovider", consumer.lastQuery.getQueryParameter("authority"));
        consumer.packs.add("pack");
        assertEquals(true, call("isStickerPackInstalled", identifier("pack")).value);
        install("com.whatsapp.w4b");
        WhitelistProvider business = Robolectric.buildContentProvider(WhitelistProvider.class)
                .create("com.whatsapp.w4b.provider.sticker_whitelist_check").get();
        // With the business app also installed, its provider lacks the pack and the answer is
        // false again, so the pack must be in the whitelist of every installed WhatsApp.
        assertEquals(false, call("isStickerPackInstalled", identifier("pack")).value);
        business.packs.add("pack");
        assertEquals(true, call("isStickerPackInstalled", identifier("pack")).value);
    }

    /**
     * Builds sendToWhatsApp arguments for pack_1 with a 100-byte tray image and `stickers` files
     * of `stickerBytes` zero bytes each, every one with a single emoji.
     */
    private Map<String, Object> pack(int stickers, int stickerBytes) throws Exception {
        Map<String, Object> args = identifier("pack_1");
        args.put("name", "Cats");
        args.put("publisher", "Solvafen");
        args.put("trayImageFile", file("tray.png", 100));
        args.put("publisherWebsite", "https://example.org");
        // A LinkedHashMap keeps the insertion order 0.webp, 1.webp, 2.webp for the sticker
        // arguments.
        Map<String, List<String>> files = new LinkedHashMap<>();
        for (int i = 0; i < stickers; i++) {
            files.put(file(i + ".webp", stickerBytes), Arrays.asList("\uD83D\uDE00"));
        }
        args.put("stickers", files);
        return args;
    }

    private String file(String name, int bytes) throws Exception {
        // Writes into getFilesDir() and returns only the bare name, which is how the arguments
        // refer to files.
        try (FileOutputStream out = new FileOutputStream(new File(activity.getFilesDir(), name))) {
            out.write(new byte[bytes]);
        }
        return name;
    }

    @Test
    public void sendToWhatsAppOpensAddPackAndAnswersItsResult() throws Exception {
        // The plugin starts a chooser for result, and the add-pack intent sits inside it as
        // EXTRA_INTENT.
        Reply reply = call("sendToWhatsApp", pack(3, 1000));
        ShadowActivity shadow = shadowOf(activity);
        Intent chooser = shadow.getNextStartedActivityForResult().intent;
        Intent addPack = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", addPack.getAction());
        assertEquals("pack_1", addPack.getStringExtra("sticker_pack_id"));
        assertEquals("Cats", addPack.getStringExtra("sticker_pack_name"));
        assertEquals(activity.getPackageName() + ".stickercontentprovider", addPack.getStringExtra("sticker_pack_authority"));
        Uri base = Uri.parse("content://" + addPack.getStringExtra("sticker_pack_authority"));
        try (Cursor metadata = activity.getContentResolver().query(Uri.withAppendedPath(base, "metadata/pack_1"), null, null, null, null);
             Cursor stickers = activity.getContentResolver().query(Uri.withAppendedPath(base, "stickers/pack_1"), null, null, null, null)) {
            assertTrue(metadata.moveToFirst());
            assertEquals("Cats", metadata.getString(metadata.getColumnIndexOrThrow("sticker_pack_name")));
            assertEquals(3, stickers.getCount());
            assertTrue(stickers.moveToFirst());
            assertEquals("\uD83D\uDE00", stickers.getString(stickers.getColumnIndexOrThrow("sticker_emoji")));
            String name = stickers.getString(stickers.getColumnIndexOrThrow("sticker_file_name"));
            try (java.io.InputStream in = activity.getContentResolver().openInputStream(Uri.withAppendedPath(base, "stickers_asset/pack_1/" + name))) {
                assertEquals(1000, in.readAllBytes().length);
            }
        }
        // A query for an identifier other than the sent pack's gives a null cursor.
        assertNull(activity.getContentResolver().query(Uri.withAppendedPath(base, "stickers/other"), null, null, null, null));
        // No result has come back yet, so the call is still open.
        assertEquals(0, reply.count);
        // Another launch's result leaves the add-pack reply waiting for its own.
        activity.startActivityForResult(new Intent("other.action"), 7);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertEquals(0, reply.count);
        // Only the chooser's own result answers the call; with add_successful set, the answer is
        // the string "add_successful".
        shadow.receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("add_successful", true));
        assertEquals("add_successful", reply.value);

        reply = call("sendToWhatsApp", pack(3, 1000));
        // RESULT_OK without add_successful answers "success".
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        assertEquals("success", reply.value);

        reply = call("sendToWhatsApp", pack(3, 1000));
        // RESULT_CANCELED carrying validation_error becomes an error with code "error" and that
        // text as its message, and the call is answered once.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED,
                new Intent().putExtra("validation_error", "bad tray"));
        assertEquals("error", reply.code);
        assertEquals("bad tray", reply.message);
        assertEquals(1, reply.count);
    }

    @Test
    public void configChangeMovesLaunchesAndResultsToTheNewActivity() throws Exception {
        // The plugin is taken from the engine's registry so the test can detach it and reattach it
        // to a plain Activity, as happens when the activity is recreated.
        StickerPackPlugin plugin = (StickerPackPlugin) activity.getFlutterEngine().getPlugins().get(StickerPackPlugin.class);
        Activity recreated = Robolectric.buildActivity(Activity.class).setup().get();
        List<PluginRegistry.ActivityResultListener> listeners = new java.util.ArrayList<>();
        plugin.onDetachedFromActivityForConfigChanges();
        // The listener the plugin registers is captured here, so the test can deliver results to
        // it directly instead of through an activity.
        plugin.onReattachedToActivityForConfigChanges(new ActivityPluginBinding() {
            @Override public Activity getActivity() { return recreated; }
            @Override public void addActivityResultListener(PluginRegistry.ActivityResultListener l) { listeners.add(l); }
        });
        Reply reply = call("sendToWhatsApp", pack(3, 1000));
        // After reattaching, the launch goes to the recreated activity, with request code 200.
        assertEquals(200, shadowOf(recreated).getNextStartedActivityForResult().requestCode);
        // Passing request code 200 to the captured listener returns true, meaning it handled the
        // result. With no data intent, the call is answered "success".
        assertTrue(listeners.get(0).onActivityResult(200, Activity.RESULT_OK, null));
        assertEquals("success", reply.value);
    }

    @Test
    public void invalidPacksAreAnsweredAtOnce() throws Exception {
        // Each pack is refused at once. Two stickers are refused where three pass. Stickers of 200
        // * 1024 = 204800 bytes are refused where 1000 pass. A missing tray file gives
        // FILE_NOT_FOUND, and an identifier containing a slash is refused.
        assertEquals("INVALID_STICKER_PACK", call("sendToWhatsApp", pack(2, 1000)).code);
        assertEquals("INVALID_STICKER_PACK", call("sendToWhatsApp", pack(3, 200 * 1024)).code);
        Map<String, Object> args = pack(3, 1000);
        args.put("trayImageFile", "missing.png");
        assertEquals("FILE_NOT_FOUND", call("sendToWhatsApp", args).code);
        args = pack(3, 1000);
        args.put("identifier", "no/slash");
        assertEquals("INVALID_STICKER_PACK", call("sendToWhatsApp", args).code);
        // None of the refused packs started an activity.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void packsTravelAsParcels() {
        StickerPack pack = new StickerPack("id", "n", "p", "t.png", "e", "w", "pp", "l", "1", "false", true, false);
        StickerFile sticker = new StickerFile("s.webp", Arrays.asList("a", "b"));
        // With this single sticker of size 42, the copy's totalSize must come back as 42.
        sticker.size = 42;
        pack.setStickers(new java.util.ArrayList<>(Arrays.asList(sticker)));
        pack.animatedStickerPack = true;
        Parcel parcel = Parcel.obtain();
        pack.writeToParcel(parcel, 0);
        // Rewinds the parcel before reading; otherwise createFromParcel would start at the end of
        // the written data.
        parcel.setDataPosition(0);
        StickerPack copy = StickerPack.CREATOR.createFromParcel(parcel);
        assertEquals("t.png", copy.trayImageFile);
        assertEquals(42, copy.totalSize);
        assertTrue(copy.animatedStickerPack && copy.publishedToStore && !copy.ownedByUser);
        assertEquals(Arrays.asList("a", "b"), ((StickerFile) copy.stickers.get(0)).emojis);
        // The array factory must size its result as asked.
        assertEquals(2, StickerFile.CREATOR.newArray(2).length);
    }

    @Test
    public void stickerAsn1StructuresEncodeAndParse() throws Exception {
        // An 8×8 unit matrix over GF(2) is encoded inside a V4 structure and parsed back from the
        // DER sequence; the type 2 and the matrix must survive the round trip.
        GF2Matrix matrix = new GF2Matrix(8, GF2Matrix.MATRIX_TYPE_UNIT);
        StickerPackAsn1V4 v4 = new StickerPackAsn1V4(1, 2, matrix);
        StickerPackAsn1V4 back = new StickerPackAsn1V4(ASN1Sequence.getInstance(v4.getEncoded()));
        assertEquals(2, back.type);
        assertEquals(matrix, back.matrix);

        StickerPackSignatureAsn1 signature = new StickerPackSignatureAsn1();
        signature.header = new ASN1Integer(7);
        signature.certificates = new byte[][] {{1}, {2}};
        signature.payload = new byte[] {3};
        signature.signatures = new byte[0][];
        signature.signerInfo = new byte[] {4};
        signature.timestamp = new byte[] {5};
        signature.stickerEntries = new Layer[] {new Layer((byte) 1, (byte) 2,
                new short[1][1][1], new short[1][1][1], new short[][] {{258}}, new short[] {9})};
        // The signature encodes as a sequence of seven elements, and the first one (the header
        // integer) is not itself a sequence.
        ASN1Sequence parsed = ASN1Sequence.getInstance(ASN1Primitive.fromByteArray(signature.getEncoded()));
        assertEquals(7, parsed.size());
        assertFalse(parsed.getObjectAt(0) instanceof ASN1Sequence);
        // Element 6 holds the sticker entries. In the first entry, element 2 must be a sequence
        // whose first octet string holds the single byte 2.
        ASN1Sequence entry = (ASN1Sequence) ((ASN1Sequence) parsed.getObjectAt(6)).getObjectAt(0);
        assertArrayEquals(new byte[] {2}, ((org.bouncycastle.asn1.ASN1OctetString)
                ((ASN1Sequence) entry.getObjectAt(2)).getObjectAt(0)).getOctets());
    }
}
