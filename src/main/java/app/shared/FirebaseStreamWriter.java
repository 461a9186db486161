/*
 * Wraps a single target whose kind depends on the constructor used: shared preferences, a security
 * Provider, an ExecutorService, a locale helper, a Flutter surface producer or an OutputStream.
 * Each method casts target to the type it needs, so calling a method meant for another kind throws
 * ClassCastException. The stream methods write identifier bytes, lengths and payloads straight to
 * the OutputStream. release clears target, so no surface method may follow it.
 */
package app.shared;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.util.Log;
import android.view.Surface;

import asn1.DerStream;
import asn1.Encodable;
import asn1.EncodingWriter;
import asn1.Primitive;

import io.flutter.view.TextureRegistry;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.security.Provider;
import java.security.Security;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

import init.InitParams;

public class FirebaseStreamWriter implements io.flutter.plugin.platform.PlatformViewRenderTarget, localization.StringLookup, render.RenderTarget {
    /**
     * Created once and then shared by every instance built with 12 while no "SC" provider is
     * registered; volatile makes the assigned provider visible to other threads.
     */
    public static volatile crypto.FallbackProvider sharedProvider;
    public Object target;

    /**
     * Opens the app-id preferences. Then, only when this call is the one that creates the marker
     * file in the no-backup directory, it clears those preferences if they already hold entries.
     */
    public FirebaseStreamWriter(Context context) {
        this.target = context.getSharedPreferences("com.google.android.gms.appid", 0);
        Object lock = compat.ContextLocks.LOCK;
        File file = context.getNoBackupFilesDir();
        File markerFile = new File(file, "com.google.android.gms.appid-no-backup");
        if (!markerFile.exists()) {
            try {
                // createNewFile returns false if the file appeared in the meantime, and in that
                // case the clearing step is skipped.
                if (markerFile.createNewFile()) {
                    boolean empty;
                    synchronized (this) {
                        empty = ((SharedPreferences) this.target).getAll().isEmpty();
                    }
                    // A fresh marker file next to existing preferences means the app data was restored.
                    if (!empty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state");
                        synchronized (this) {
                            ((SharedPreferences) this.target).edit().clear().commit();
                        }
                    }
                }
            } catch (IOException e) {
                // A failure to create the marker is only logged at debug level, and the
                // preferences are kept.
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.getMessage());
                }
            }
        }
    }

    public FirebaseStreamWriter(Object obj) {
        this.target = obj;
    }

    /**
     * The value 12 selects a crypto provider, preferring a registered "SC" provider over the
     * shared fallback; any other value takes the executor service from InitParams.
     */
    public FirebaseStreamWriter(int i) {
        Provider provider;
        if (i != 12) {
            this.target = (ExecutorService) InitParams.getInstance().executorService;
            return;
        }
        if (Security.getProvider("SC") != null) {
            provider = Security.getProvider("SC");
        } else {
            if (sharedProvider == null) {
                sharedProvider = new crypto.FallbackProvider();
            }
            provider = sharedProvider;
        }
        this.target = provider;
    }

    /**
     * Wraps target as an OutputStream; createAltStreamWriter differs only in passing mode 1
     * instead of 0.
     */
    public EncodingWriter createStreamWriter() {
        return new EncodingWriter((OutputStream) this.target, 0);
    }

    /**
     * Looks up a string resource by name in this package, using a context reconfigured for
     * localeName when one is given so that locale-specific values are chosen. getIdentifier
     * returns 0 for an unknown name, which yields null here.
     */
    public final String getLocalizedString(String str, String localeName) {
        Context context = ((locale.LocaleHelper) this.target).context;
        if (localeName != null) {
            Locale a = locale.LocaleHelper.localeFromString(localeName);
            Configuration configuration = new Configuration(((locale.LocaleHelper) this.target).context.getResources().getConfiguration());
            configuration.setLocale(a);
            context = ((locale.LocaleHelper) this.target).context.createConfigurationContext(configuration);
        }
        String packageName = ((locale.LocaleHelper) this.target).context.getPackageName();
        int identifier = context.getResources().getIdentifier(str, "string", packageName);
        if (identifier != 0) {
            return context.getResources().getString(identifier);
        }
        return null;
    }

    @Override
    public final Surface getSurface() {
        return ((TextureRegistry.SurfaceProducer) this.target).getSurface();
    }

    @Override
    public final long d() {
        return ((TextureRegistry.SurfaceProducer) this.target).id();
    }

    /**
     * target is nulled after release, so any later surface call throws NullPointerException.
     */
    @Override
    public final void release() {
        ((TextureRegistry.SurfaceProducer) this.target).release();
        this.target = null;
    }

    @Override
    public final int getWidth() {
        return ((TextureRegistry.SurfaceProducer) this.target).getWidth();
    }

    @Override
    public final int getHeight() {
        return ((TextureRegistry.SurfaceProducer) this.target).getHeight();
    }

    @Override
    public final void b(int width, int height) {
        ((TextureRegistry.SurfaceProducer) this.target).setSize(width, height);
    }

    @Override
    public final void scheduleFrame() {
        ((TextureRegistry.SurfaceProducer) this.target).scheduleFrame();
    }

    /**
     * For example, ("a", "news") gives "a|T|news|*".
     */
    public static String getTopicKey(String str, String topic) {
        return str + "|T|" + topic + "|*";
    }

    public EncodingWriter createAltStreamWriter() {
        return new EncodingWriter((OutputStream) this.target, 1);
    }

    public void writeByte(int i) throws IOException {
        ((OutputStream) this.target).write(i);
    }

    /**
     * Tag numbers below 31 fit in the low bits of the first byte. Larger tags set those bits to 31
     * and follow as base-128 groups, high group first, with the top bit set on every group but the
     * last. For example, tag 200 writes i|31, 0x81, 0x48, and the 5-byte buffer holds any
     * non-negative int tag.
     */
    public final void writeTypeAndLength(int i, int tag) throws IOException {
        if (tag < 31) {
            writeByte(i | tag);
            return;
        }
        writeByte(i | 31);
        if (tag < 128) {
            writeByte(tag);
            return;
        }
        byte[] buffer = new byte[5];
        int position = 4;
        buffer[4] = (byte) (tag & 127);
        do {
            tag >>= 7;
            position--;
            buffer[position] = (byte) ((tag & 127) | 128);
        } while (tag > 127);
        ((OutputStream) this.target).write(buffer, position, 5 - position);
    }

    /**
     * Values up to 127 take a single byte. Larger values write 0x80 plus the byte count, then the
     * value's bytes high first: 300 needs 2 bytes, giving 0x82, 0x01, 0x2C.
     */
    public final void writeVarint(int i) throws IOException {
        if (i > 127) {
            int remaining = i;
            int byteCount = 1;
            // Count the bytes needed to hold the value.
            while (true) {
                remaining >>>= 8;
                if (remaining == 0) {
                    break;
                }
                byteCount++;
            }
            writeByte((byte) (byteCount | 128));
            for (int shift = (byteCount - 1) * 8; shift >= 0; shift -= 8) {
                writeByte((byte) (i >> shift));
            }
            return;
        }
        writeByte((byte) i);
    }

    /**
     * Encodes through a new strict DerStream over the same output, so the primitive is written by
     * that stream rather than by this writer.
     */
    public final void writeWithSerializer(Primitive primitive) throws IOException {
        DerStream derStream = new DerStream((OutputStream) this.target);
        derStream.strict = true;
        primitive.encode(derStream);
    }

    /**
     * Rejects null with IOException; otherwise it converts the object to its primitive form and
     * encodes it into this writer.
     */
    public void writeObject(Encodable encodable) throws IOException {
        if (encodable == null) {
            throw new IOException("null object detected");
        }
        encodable.toPrimitive().encode(this);
    }

    /**
     * Writes one tag byte, the length in the form above and then the raw bytes, so tag 4 with
     * three data bytes gives 04 03 followed by the data.
     */
    public final void writeByteArray(int i, byte[] data) throws IOException {
        writeByte(i);
        writeVarint(data.length);
        ((OutputStream) this.target).write(data);
    }
}
