/*
 * Gathers many small, unrelated interface implementations in one class, and the int type field
 * chooses the behavior wherever an interface method has more than one variant. It also holds
 * standalone static helpers for a domain-rule binary search, a class-file filter, Parcel
 * marshalling, a padding check and a version parser. Instance methods share no state beyond type,
 * which is fixed at construction and read by apply, r, zza and selectLogger, so no call order is
 * required.
 */
package app.shared;

import android.content.Context;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.text.method.KeyListener;
import android.util.Log;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.camera.core.ImageProxy;
import androidx.camera.core.ImmutableImageInfo;
import androidx.camera.core.SettableImageProxy;
import androidx.camera.core.impl.TagBundle;

import com.google.android.gms.internal.measurement.ClientFlagGroup;
import com.google.android.gms.internal.measurement.ClientFlagGroupImpl;
import com.google.android.gms.internal.measurement.ClientFlagGroupSupplier;
import com.google.android.gms.internal.measurement.ServiceFlagGroup;
import com.google.android.gms.internal.measurement.ServiceFlagGroupImpl;
import com.google.android.gms.internal.measurement.ServiceFlagGroupSupplier;
import com.google.android.gms.measurement.internal.FlagValueSource;
import com.google.android.gms.measurement.internal.g0_2;
import com.google.common.collect.ImmutableList;

import files.FilePath;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.TreeMap;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


public class ModalAdapter implements chunks.ChunkIterator, loading.LoadableParser, androidx.profileinstaller.DiagnosticsCallback, migration.MigrationStep, com.google.android.datatransport.runtime.dagger.internal.Provider, factories.ComponentFactory, modules.VersionPolicy, transform.ValueFunction, FlagValueSource, com.google.gson.internal.l_2 {
    /**
     * Set only by the constructors; the no-argument constructor stores 9.
     */
    public int type;

    public ModalAdapter() {
        this.type = 9;
    }

    /**
     * Binary-searches rules, a byte-ordered run of newline-terminated lines, for a line equal to
     * the labels from labelIndex onward joined with dots. It returns that line decoded as UTF-8,
     * or null when no line matches. Every line, including the last, must end in byte 10, because
     * the scan for lineEnd does not stop at the array end.
     */
    public static final String binarySearchDomainRule(byte[] rules, byte[][] labels, int labelIndex) {
        int high = rules.length;
        int low = 0;
        while (low < high) {
            int mid;
            // Step back to the newline that starts the line holding the midpoint.
            for (mid = (low + high) / 2; mid > -1 && rules[mid] != (byte) 10; mid--) {}
            // If the backward scan ran to -1, lineStart becomes 0, which is the first line.
            int lineStart = mid + 1;
            int offset = 1;
            int lineEnd;
            // Scans forward from one byte past lineStart to the terminating newline, so every line
            // is assumed to hold at least one byte.
            while (true) {
                lineEnd = lineStart + offset;
                if (rules[lineEnd] == (byte) 10) {
                    break;
                }
                offset++;
            }
            int lineLength = lineEnd - lineStart;
            int currentLabel = labelIndex;
            boolean expectDot = false;
            int labelByte = 0;
            int compared = 0;
            int result;
            // Compare the rule byte by byte against the labels joined with dots.
            while (true) {
                int expected;
                // After a label is finished, the next expected byte is a dot (46), because dots
                // sit between labels and are not stored in them.
                if (expectDot) {
                    expected = 46;
                    expectDot = false;
                } else {
                    byte labelValue = labels[currentLabel][labelByte];
                    byte[] table = bytes.ByteSupport.BYTE_TABLE;
                    expected = labelValue & 0xff;
                }
                byte ruleValue = rules[lineStart + compared];
                byte[] table = bytes.ByteSupport.BYTE_TABLE;
                // The unsigned difference of the label byte and the rule byte: a negative value
                // means the labels sort before this line, and a positive value means they sort
                // after it.
                result = expected - (ruleValue & 0xff);
                if (result != 0) {
                    break;
                }
                compared++;
                labelByte++;
                // The whole rule matched as a prefix, so the leftover lengths decide the result.
                if (compared == lineLength) {
                    break;
                }
                if (labels[currentLabel].length != labelByte) {
                    continue;
                }
                // The last label ran out while the rule may still have bytes left.
                if (currentLabel == labels.length - 1) {
                    break;
                }
                currentLabel++;
                // Set to -1 so the increment after the dot comparison brings it back to 0 for the
                // new label.
                labelByte = -1;
                expectDot = true;
            }
            if (result >= 0) {
                if (result > 0) {
                    low = lineEnd + 1;
                    continue;
                }
                // A tie is settled by length. For example, labels {"a","b"} against the rule "a.b"
                // match all 3 bytes, and both remainders are 0, so "a.b" is returned.
                int ruleRemaining = lineLength - compared;
                int labelRemaining = labels[currentLabel].length - labelByte;
                currentLabel++;
                int labelCount = labels.length;
                for (; currentLabel < labelCount; currentLabel++) {
                    labelRemaining += labels[currentLabel].length;
                }
                // If the labels have more bytes left, they sort after this line and the search
                // moves up; if they have fewer, control falls through to high = mid.
                if (labelRemaining >= ruleRemaining) {
                    if (labelRemaining <= ruleRemaining) {
                        Charset charset = StandardCharsets.UTF_8;
                        return new String(rules, lineStart, lineLength, charset);
                    }
                    low = lineEnd + 1;
                    continue;
                }
            }
            // The labels sort before this line, so the search continues below it, ending at the
            // newline that precedes it.
            high = mid;
        }
        return null;
    }

    /**
     * Returns true for any name that does not end in ".class", so it can serve as a filter that
     * drops compiled class files.
     */
    public static final boolean isNotClassFile(FilePath path) {
        FilePath basePath = resources.ResourceRoots.BASE_PATH;
        return !kotlin.text.StringsKt.endsWith(path.name(), ".class", true);
    }

    /**
     * Maps i outside 1..7 to 0 before delegating, so 9 becomes 0 and 3 stays 3; the second
     * argument is not read.
     */
    public ModalAdapter(int i, int unused) {
        this((i < 1 || i > 7) ? 0 : i);
    }

    public ModalAdapter(int i) {
        this.type = i;
    }

    /**
     * Converts each item to a Bundle with BundleConverter(11), stores the list under "c" and the
     * time under "d", and returns the marshalled bytes of a Parcel that holds that bundle.
     */
    public static byte[] toParcelBytes(long time, ImmutableList items) {
        functions.BundleConverter converter = new functions.BundleConverter(11);
        ArrayList arrayList = new ArrayList(items.size());
        Iterator it = items.iterator();
        while (it.hasNext()) {
            arrayList.add((Bundle) converter.apply(it.next()));
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("c", arrayList);
        bundle.putLong("d", time);
        Parcel obtain = Parcel.obtain();
        obtain.writeBundle(bundle);
        byte[] marshall = obtain.marshall();
        // The Parcel is recycled only after marshall, since its contents can't be read once it is
        // back in the pool.
        obtain.recycle();
        return marshall;
    }

    /**
     * Subtracts padding from the length after first dropping one byte when flag bit 8 is set. For
     * example, length 10 with flags 8 and padding 3 gives 9 - 3 = 6, while padding 12 throws
     * IOException.
     */
    public static int unpaddedLength(int length, int flags, int padding) throws IOException {
        if ((flags & 8) != 0) {
            length--;
        }
        if (padding <= length) {
            return length - padding;
        }
        throw new IOException("PROTOCOL_ERROR padding " + padding + " > remaining length " + length);
    }

    /**
     * Accepts exactly major.minor.patch with an optional -suffix, for example "2.10.3-beta" gives
     * 2, 10, 3 and "beta". Null, blank input and "2.10" give null, and a component too large for
     * int makes Integer.parseInt throw NumberFormatException.
     */
    public static version.Version parseVersion(String str) {
        String majorGroup;
        if (str == null || kotlin.text.StringsKt.isBlank(str)) {
            return null;
        }
        Matcher matcher = Pattern.compile("(\\d+)(?:\\.(\\d+))(?:\\.(\\d+))(?:-(.+))?").matcher(str);
        if (!matcher.matches() || (majorGroup = matcher.group(1)) == null) {
            return null;
        }
        int major = Integer.parseInt(majorGroup);
        String minorGroup = matcher.group(2);
        if (minorGroup == null) {
            return null;
        }
        int minor = Integer.parseInt(minorGroup);
        String patchGroup = matcher.group(3);
        if (patchGroup == null) {
            return null;
        }
        int patch = Integer.parseInt(patchGroup);
        String description;
        if (matcher.group(4) != null) {
            description = matcher.group(4);
        } else {
            // Without a suffix, the description is empty rather than null.
            description = "";
        }
        return new version.Version(description, major, minor, patch);
    }

    /**
     * Always throws, as getChunkEndTime does; next always returns false, so a caller that checks
     * next first never reaches either.
     */
    @Override
    public long getChunkStartTime() {
        throw new NoSuchElementException();
    }

    /**
     * Type 4 turns an ImagePacket into a SettableImageProxy that carries the packet's tag bundle,
     * timestamp, rotation, transform and resolution, then crops it to the packet's rect. Every
     * other type casts the input to byte[] and returns it unchanged, which throws
     * ClassCastException for any other object.
     */
    @Override
    public Object apply(Object obj) {
        switch (this.type) {
            case 4:
                imaging.ImagePacket packet = (imaging.ImagePacket) obj;
                ImageProxy image = (ImageProxy) packet.image;
                TagBundle tagBundle = image.getImageInfo().getTagBundle();
                long timestamp = image.getImageInfo().getTimestamp();
                int rotation = packet.rotation;
                Matrix matrix = packet.transform;
                ImmutableImageInfo imageInfo = new ImmutableImageInfo(tagBundle, timestamp, rotation, matrix);
                SettableImageProxy proxy = new SettableImageProxy(image, packet.resolution, imageInfo);
                proxy.setCropRect(packet.cropRect);
                return proxy;
            default:
                return (byte[]) obj;
        }
    }

    /**
     * Rewrites every WorkSpec row whose last_enqueue_time is 0 to -1 and leaves all other values
     * untouched.
     */
    @Override
    public void migrate(sqlite.SqlDatabase database) {
        sqliteframework.FrameworkDatabase frameworkDatabase = (sqliteframework.FrameworkDatabase) database;
        frameworkDatabase.execSql("UPDATE WorkSpec SET `last_enqueue_time` = -1 WHERE `last_enqueue_time` = 0");
    }

    @Override
    public long getChunkEndTime() {
        throw new NoSuchElementException();
    }

    @Override
    public Object get() {
        return "com.google.android.datatransport.events";
    }

    /**
     * Type 0 supplies an empty TreeMap and every other type an empty ArrayDeque, with a new
     * instance on each call.
     */
    @Override
    public Object r() {
        switch (this.type) {
            case 0:
                return new TreeMap();
            default:
                return new ArrayDeque();
        }
    }

    /**
     * Type 28 reads the Boolean from ClientFlagGroupImpl.a and every other type reads it from ServiceFlagGroupImpl.a, unboxing it
     * to a primitive.
     */
    @Override
    public Object zza() {
        switch (this.type) {
            case 28: {
                List flags = g0_2.a;
                ((ClientFlagGroupImpl) (ClientFlagGroup) ClientFlagGroupSupplier.C.A.A).getClass();
                return ((Boolean) ClientFlagGroupImpl.a.b()).booleanValue();
            }
            default: {
                List flags = g0_2.a;
                ((ServiceFlagGroupImpl) (ServiceFlagGroup) ServiceFlagGroupSupplier.C.A.A).getClass();
                return ((Boolean) ServiceFlagGroupImpl.a.b()).booleanValue();
            }
        }
    }

    /**
     * Type 0 picks the task logger and every other type the stream logger.
     */
    public Logger selectLogger() {
        switch (this.type) {
            case 0:
                return tasks.TaskLog.LOGGER;
            default:
                return streams.StreamLog.LOGGER;
        }
    }

    public void setEnabled(boolean z) {
    }

    /**
     * Passes the connection through unchanged and does not read editorInfo.
     */
    public InputConnection wrapInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        return inputConnection;
    }

    public KeyListener identityKeyListener(KeyListener keyListener) {
        return keyListener;
    }

    /**
     * Never returns: after ButtonUtils.fail(source), throw null raises a NullPointerException.
     */
    @Override
    public Object create(components.ComponentSource source) {
        ui.ButtonUtils.fail(source);
        throw null;
    }

    /**
     * Prefers the local version. A nonzero local version sets selection to -1 without querying the
     * remote one. Otherwise a nonzero remote version sets selection to 1, and when both are 0
     * selection keeps the value SelectionResult(1) gave it.
     */
    @Override
    public selection.SelectionResult selectModule(Context context, String str, modules.VersionSource versionSource) {
        selection.SelectionResult result = new selection.SelectionResult(1);
        int localVersion = versionSource.getLocalVersion(context, str);
        result.localVersion = localVersion;
        if (localVersion != 0) {
            result.selection = -1;
        } else {
            int remoteVersion = versionSource.getRemoteVersion(context, str, true);
            result.remoteVersion = remoteVersion;
            if (remoteVersion != 0) {
                result.selection = 1;
            }
        }
        return result;
    }

    @Override
    public void l() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Parses only the first line, which is read with the platform default charset. At end of
     * stream readLine returns null, and that null is passed on to ValueParser.parse.
     */
    @Override
    public Object parse(Uri uri, upstream.SourceInputStream stream) throws IOException {
        return values.ValueParser.parse(new BufferedReader(new InputStreamReader(stream)).readLine());
    }

    /**
     * Maps a result code to its name and logs it under ProfileInstaller; code 9 and unknown codes
     * log an empty message.
     */
    @Override
    public void o(int i, Object obj) {
        String str;
        switch (i) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            case 9:
            default:
                str = "";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }
        // Codes 6, 7 and 8 log at error level with obj cast to Throwable, so obj must be a
        // Throwable or null for them.
        if (i == 6 || i == 7 || i == 8) {
            Log.e("ProfileInstaller", str, (Throwable) obj);
        } else {
            Log.d("ProfileInstaller", str);
        }
    }

    /**
     * Always false, so the chunk iterator is always empty.
     */
    @Override
    public boolean next() {
        return false;
    }
}
