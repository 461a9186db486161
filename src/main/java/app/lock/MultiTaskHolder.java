/*
 * Bundles many unrelated helpers into one class whose behavior depends on the integer kind fixed
 * at construction. The helpers cover WebVTT subtitle parsing with inline CSS, work-dependency
 * queries, messaging preferences, geocoding, camera manager access, location and sign-in service
 * calls, bottom-sheet insets and future completion callbacks. Each constructor stores two untyped
 * objects in target and payload, and every method casts them to the types its own role expects, so
 * calling a method on a holder built for another kind fails with ClassCastException or
 * NullPointerException. Interface callbacks such as onSuccess, onFailure, d and accept switch on
 * kind, and their default branches serve the kinds not listed. The parser, the preferences and the
 * settings builder keep state in these same two fields between calls.
 */
package app.lock;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.camera.camera2.internal.CameraAvailabilityListener;
import androidx.camera.camera2.internal.z1_2;
import androidx.camera.core.ImageCapture;
import androidx.lifecycle.c0_2;

import analytics.EventStore;

import api.ApiSettings;

import app.collections.HashCollectionCreator;
import app.shared.ModalAdapter;

import binder.BaseProxy;

import camera.CameraAccessError;
import camera.CameraCallbacks;
import camera.ExecutorAvailabilityCallback;
import camera.ExecutorStateCallback;

import capture.CaptureHolder;
import capture.CaptureNode;

import channel.Reply;

import checks.Checks;

import client.ApiClient;
import client.BaseClient;

import collections.SimpleMap;

import com.adobe.marketing.mobile.AdobeCallback;
import com.adobe.marketing.mobile.ExtensionError;
import com.adobe.marketing.mobile.ExtensionErrorCallback;
import com.adobe.marketing.mobile.VisitorID;
import com.google.android.gms.internal.location.f0_2;
import com.google.android.gms.internal.measurement.v_2;
import com.google.android.gms.location.LocationRequest;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.common.base.Charsets;

import concurrent.ResultCompleter;

import database.Database;
import database.Query;

import emoji.EditTextHelper;

import events.EventDetails;

import features.ApiFeature;

import function.Mapper;

import futures.FutureListener;

import geocoding.GeocodeCallback;
import geocoding.GeocodeListener;

import graphics.InsetValues;

import links.LinkData;

import listeners.CancelClickListener;
import listeners.SheetInsetsHandler;

import location.CallbackWrapper;

import media.DispatchEvent;
import media.FlagSet;
import media.ParserError;

import model.ContentParser;
import model.Padding;

import notifications.Plugin;

import parcels.ParcelWriter;

import parsing.ColorParser;
import parsing.Logger;
import parsing.ParsableBytes;
import parsing.Platform;
import parsing.Sink;

import playback.DispatchTask;
import playback.EventListener;

import playlist.MediaPlaylist;
import playlist.MultivariantPlaylist;
import playlist.ParserFactory;

import remote.ClientCall;
import remote.Registration;
import remote.RegistrationKey;

import res.Styleables;

import runnables.Task;

import runtime.Globals;

import signin.SignInCallback;
import signin.SignInClient;
import signin.SignInService;

import subtitle.CueFormatParser;
import subtitle.OutputOptions;

import support.LayoutUtils;
import support.OperationState;
import support.PendingTask;

import tasks.CompletionSource;

import util.Utils;

import view.InsetsListener;
import view.WindowInsetsImpl;
import view.WindowInsetsWrapper;

import webvtt.CssParser;
import webvtt.CssStyle;
import webvtt.CueInfo;
import webvtt.CueParser;
import webvtt.CueSubtitle;
import webvtt.WebvttHeader;

import work.EnumLookup;
import work.FailureState;
import work.SuccessState;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MultiTaskHolder implements
        FutureListener, ParserFactory, CueFormatParser, EnumLookup, AdobeCallback, ExtensionErrorCallback, com.dexterous.flutterlocalnotifications.PermissionRequestListener,
        ClientCall, v_2, InsetsListener, com.google.gson.internal.l_2 {
    /**
     * Shared holder filled lazily by getInstance with a kind 29 instance; nothing else in this
     * class assigns it.
     */
    public static MultiTaskHolder sInstance;
    /**
     * Chooses the branch in the kind-switching callbacks and records which constructor built this
     * holder; it is final, so a holder never changes role.
     */
    public final int kind;
    /**
     * Primary collaborator whose type depends on kind, for example the byte reader for parse, the
     * Database for the dependency queries, the CameraManager for camera calls or the Reply for
     * permission results.
     */
    public Object target;
    /**
     * Secondary object whose type depends on kind; getPrefs and buildSettings fill it lazily, so
     * null here can mean not yet initialized rather than absent.
     */
    public Object payload;

    /**
     * Builds the holder for kinds that need no outside objects. Kind 12 pairs target and payload
     * and immediately pushes EnumLookup.INITIAL through setState. Kind 19 starts with an empty
     * HashMap, 26 opens the AndroidKeyStore, 29 stores a comma in target, and 18 and 20 leave both
     * slots null. Every other value, including unlisted ones, prepares the ParsableBytes and
     * CssParser that parse reuses.
     */
    public MultiTaskHolder(int value) throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        this.kind = value;
        target = payload = null;
        switch (value) {
            case 12:
                target = new c0_2();
                payload = new androidx.work.impl.utils.futures.SettableFuture();
                setState(EnumLookup.INITIAL);
                break;
            case 18:
            case 20:
                break;
            case 19:
                payload = new HashMap();
                break;
            case 26:
                try {
                    // The keystore must be loaded before use, and null means no input stream is
                    // read. Any security or I/O failure is rethrown as an unchecked
                    // IllegalStateException.
                    payload = KeyStore.getInstance("AndroidKeyStore");
                    ((KeyStore) payload).load(null);
                } catch (GeneralSecurityException | IOException e) {
                    throw new IllegalStateException(e);
                }
                break;
            case 29:
                target = ",";
                break;
            default:
                target = new ParsableBytes();
                payload = new CssParser();
        }
    }

    /**
     * geocode reads a Context from target and a Locale from payload; if it is called on a holder
     * built here, payload is null and the Geocoder uses its default locale.
     */
    public MultiTaskHolder(Context ctx) {
        this.kind = 16;
        target = ctx;
    }

    /**
     * Kind 27 extracts campaign fields. From the LinkData's data bundle it descends into scionData
     * and then _cmp, and copies medium, source and campaign under utm_ keys. A missing level
     * anywhere leaves payload as an empty Bundle, never null. Example: _cmp holding medium "email"
     * and an empty source yields payload containing only utm_medium "email".
     */
    public MultiTaskHolder(final LinkData dataCollectionHelper) {
        kind = 27;
        target = dataCollectionHelper;
        Bundle bundle = new Bundle();
        if (dataCollectionHelper != null && dataCollectionHelper.getData() != null) {
            Bundle bundle2 = dataCollectionHelper.getData().getBundle("scionData");
            if (bundle2 != null) {
                Bundle bundle3 = bundle2.getBundle("_cmp");
                if (bundle3 != null) {
                    copyBundleString("medium", "utm_medium", bundle3, bundle);
                    copyBundleString("source", "utm_source", bundle3, bundle);
                    copyBundleString("campaign", "utm_campaign", bundle3, bundle);
                }
            }
        }
        payload = bundle;
    }

    /**
     * The first argument is stored in payload and the second in target, the reverse of the
     * four-argument constructor; swapping them makes the casts fail later, in whichever method
     * reads the fields.
     */
    public MultiTaskHolder(Object obj, Object obj2, int value) {
        this.kind = value;
        this.payload = obj;
        this.target = obj2;
    }

    /**
     * Copies one string between bundles under a new key, skipping null and empty values so the
     * destination never gets a blank entry.
     */
    public static void copyBundleString(String key, String targetKey, Bundle bundle, Bundle bundle2) {
        String string = bundle.getString(key);
        if (!TextUtils.isEmpty(string)) {
            bundle2.putString(targetKey, string);
        }
    }

    /**
     * Lazily creates the shared kind 29 holder. The int constructor declares checked keystore
     * exceptions, so any Throwable is passed to sneakyThrow, which rethrows it unchanged without a
     * throws clause here.
     */
    public static MultiTaskHolder getInstance() {
        try {
            if (sInstance == null) {
                sInstance = new MultiTaskHolder(29);
            }
            return sInstance;
        } catch (Throwable thrown) {
            // sneakyThrow always throws; the throw keyword here only tells the compiler that this
            // path does not return.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Opens the private SharedPreferences from the global application context on first use and
     * caches them in payload, so later calls return the same instance. It assumes payload is null
     * or already SharedPreferences, and Globals.appContext must be set before the first call.
     */
    public final SharedPreferences getPrefs() {
        if (payload == null) {
            payload = Globals.appContext.getSharedPreferences("io.flutter.plugins.firebase.messaging", Context.MODE_PRIVATE);
        }
        return (SharedPreferences) payload;
    }

    /**
     * Returns true when the given work spec has no prerequisite whose workspec state is anything
     * other than 2. Example: two prerequisites both in state 2 give COUNT 0, so the SQL yields 1
     * and the method returns true; one prerequisite in any other state makes it false.
     */
    public final boolean isUnblocked(String string) {
        Query query = Query.acquire(1, "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)");
        // A null id is bound as SQL NULL, and since work_spec_id=NULL never matches, the count is
        // zero and the method returns true.
        if (string == null) query.bindNull(1);
        else query.bindString(1, string);
        ((Database) target).checkThread();
        Cursor cursor = Utils.query((Database) target, query);
        try {
            boolean z = false;
            // COUNT(*) always yields one row, so moveToFirst normally succeeds; if it doesn't, the
            // method falls back to false.
            if (cursor.moveToFirst()) {
                z = cursor.getInt(0) != 0;
            }
            return z;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Forwards every state to target's i, then settles the payload for terminal states: a
     * SuccessState goes through j, and a FailureState goes through k with its cause. Other states,
     * such as the INITIAL one the kind 12 constructor sends, reach only target, so this requires
     * the kind 12 layout of both fields.
     */
    public final void setState(OperationState state) {
        ((c0_2) target).i(state);
        if (state instanceof SuccessState) {
            ((androidx.work.impl.utils.futures.SettableFuture) payload).j((SuccessState) state);
        } else if (state instanceof FailureState) {
            FailureState failure = (FailureState) state;
            ((androidx.work.impl.utils.futures.SettableFuture) payload).k(failure.cause);
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (kind) {
            // Kind 3 ignores success; only its failure branch does any work.
            case 3:
                return;
            // Kind 4 takes and clears the pending Integer in the capture use case's n reference
            // while holding n's monitor, so other code that locks n cannot interleave. G runs only
            // when a pending value existed and differs from D(). Example: pending 2 while D()
            // returns 1 calls G; pending 1, or null, does nothing.
            case 4: {
                ImageCapture capture = (ImageCapture) ((CaptureNode) payload).owner.useCase;
                AtomicReference atomicReference = capture.n;
                synchronized (atomicReference) {
                    Integer pending = (Integer) capture.n.getAndSet(null);
                    if (pending != null && pending.intValue() != capture.D()) {
                        capture.G();
                    }
                }
                return;
            }
            // Other kinds map the result through the Mapper in payload and complete the
            // ResultCompleter in target. Any Throwable from the mapper completes the completer
            // exceptionally instead of propagating to the caller.
            default:
                try {
                    ((ResultCompleter) target).set(((Mapper) payload).apply(obj));
                } catch (Throwable e) {
                    ((ResultCompleter) target).setException(e);
                }
        }
    }

    /**
     * Reads index 14 of the EDIT_TEXT_ATTRS styleable from the attribute set and default style,
     * defaulting to true when it is absent, and enables or disables the EditTextHelper's delegate
     * with that value. The TypedArray is recycled in finally, so it is returned even if reading
     * throws. This needs the kind 1 layout.
     */
    public final void applyStyleAttributes(AttributeSet attributeSet, int i) {
        boolean z;
        TypedArray obtainStyledAttributes = ((EditText) target).getContext().obtainStyledAttributes(attributeSet, Styleables.EDIT_TEXT_ATTRS, i, 0);
        try {
            if (obtainStyledAttributes.hasValue(14)) {
                z = obtainStyledAttributes.getBoolean(14, true);
            } else {
                z = true;
            }
        } finally {
            obtainStyledAttributes.recycle();
        }
        ((ModalAdapter) ((EditTextHelper) payload).delegate).setEnabled(z);
    }

    /**
     * Parses the WebVTT bytes from i to i+i2 into cues and delivers them through options and
     * output. The instance's ParsableBytes and CssParser are reset on every call, so one holder
     * parses one document at a time. After the header is validated and skipped, each block is
     * classified by its first line: STYLE blocks add CSS rules, NOTE blocks are dropped, and
     * everything else is tried as a cue using the style rules gathered so far.
     */
    @Override
    public final void parse(byte[] bArr, int i, int i2, OutputOptions options, Sink output) {
        ((ParsableBytes) target).reset(i + i2, bArr);
        ((ParsableBytes) target).setPosition(i);
        // Holds the style rules collected from STYLE blocks; it is passed to every later cue
        // parse.
        ArrayList arrayList = new ArrayList();
        try {
            WebvttHeader.validate((ParsableBytes) target);
        } catch (ParserError e) {
            // A bad header becomes an unchecked IllegalArgumentException, so parse keeps the
            // interface's signature.
            throw new IllegalArgumentException(e);
        }
        // Skip the remainder of the header block.
        ParsableBytes header;
        // Consumes header lines up to and including the first empty one; a null at end of input
        // also ends the loop because TextUtils.isEmpty treats null as empty.
        do {
            header = (ParsableBytes) target;
            header.getClass();
        } while (!TextUtils.isEmpty(header.readLine(Charsets.UTF_8)));
        ArrayList cues = new ArrayList();
        while (true) {
            ParsableBytes reader = (ParsableBytes) target;
            // blockStart records where the peeked line began, so the reader can be rewound and
            // each block handler reads its block from the first line.
            int blockStart = 0;
            // 0: end of input, 1: comment, 2: style block, 3: cue
            int i3 = -1;
            // Peeks one line to classify the next block; the body always sets i3, so this loop
            // runs exactly once.
            while (i3 == -1) {
                blockStart = reader.position;
                String line = reader.readLine(Charsets.UTF_8);
                if (line == null) {
                    i3 = 0;
                } else if ("STYLE".equals(line)) {
                    i3 = 2;
                } else if (line.startsWith("NOTE")) {
                    i3 = 1;
                } else {
                    i3 = 3;
                }
            }
            reader.setPosition(blockStart);
            // At end of input the cues gathered so far, possibly none, are wrapped in a
            // CueSubtitle and passed with options and output to e_2.o, which ends the parse.
            if (i3 == 0) {
                androidx.camera.core.e_2.o(new CueSubtitle(cues), options, output);
                return;
            }
            // NOTE blocks are consumed through the next empty line and discarded.
            if (i3 == 1) {
                ParsableBytes comment = (ParsableBytes) target;
                do {
                    comment.getClass();
                } while (!TextUtils.isEmpty(comment.readLine(Charsets.UTF_8)));
                continue;
            }
            if (i3 == 2) {
                // Style blocks are accepted only before the first cue; once cues has an entry, a
                // STYLE line aborts the whole parse.
                if (!cues.isEmpty()) {
                    throw new IllegalArgumentException("A style block was found after the first cue.");
                }
                ParsableBytes styleHeader = (ParsableBytes) target;
                styleHeader.getClass();
                // Consumes the STYLE line itself so that CSS reading starts on the next line.
                styleHeader.readLine(Charsets.UTF_8);
                CssParser cssParser = (CssParser) payload;
                ParsableBytes source = (ParsableBytes) target;
                // The CssParser's shared buffer is cleared because nextToken and parseIdentifier
                // build their tokens in it.
                StringBuilder sb = cssParser.buffer;
                sb.setLength(0);
                // Marks where the CSS text starts and then skips to the blank line that ends the
                // block. The CssParser's reader is pointed at the same bytes with its limit at
                // that end, so CSS parsing cannot run past the block.
                int i9 = source.position;
                while (!TextUtils.isEmpty(source.readLine(Charsets.UTF_8))) {
                }
                byte[] bArr2 = source.data;
                int i11 = source.position;
                ParsableBytes css = cssParser.data;
                css.reset(i11, bArr2);
                css.setPosition(i9);
                ArrayList arrayList2 = new ArrayList();
                // Each pass parses one rule of the form ::cue or ::cue(selector) followed by a
                // braced declaration list. The loop stops at the first text that isn't such a
                // rule, including the end of the block.
                while (true) {
                    CssParser.skipWhitespaceAndComments(css);
                    String selector;
                    // A rule needs at least five bytes left and an exact ::cue prefix; otherwise
                    // the selector is null and rule parsing stops.
                    if (css.bytesLeft() >= 5 && "::cue".equals(css.readString(5, Charsets.UTF_8))) {
                        int selectorStart = css.position;
                        String token = CssParser.nextToken(css, sb);
                        if (token != null) {
                            // A brace right after ::cue means a rule for all cues. The reader is
                            // rewound to the brace so that the check below can consume it, and the
                            // selector is the empty string.
                            if ("{".equals(token)) {
                                css.setPosition(selectorStart);
                                selector = "";
                            } else {
                                // After an opening parenthesis, the raw text up to the closing one
                                // becomes the selector. The scan leaves end one past the ')', and
                                // the decrement steps back onto it, so the read stops just before
                                // it. Example: ::cue(c.a) reads "c.a" and leaves the reader at
                                // ')'.
                                if ("(".equals(token)) {
                                    int end = css.position;
                                    int limit = css.limit;
                                    boolean closed = false;
                                    while (end < limit && !closed) {
                                        closed = (char) css.data[end] == ')';
                                        end++;
                                    }
                                    end--;
                                    selector = css.readString(end - css.position, Charsets.UTF_8).trim();
                                } else {
                                    selector = null;
                                }
                                // The selector must be followed by a ')' token; this also rejects
                                // any token other than '{' or '(' after ::cue.
                                if (!")".equals(CssParser.nextToken(css, sb))) {
                                    selector = null;
                                }
                            }
                        } else {
                            selector = null;
                        }
                    } else {
                        selector = null;
                    }
                    // A rule needs a non-null selector and an opening brace. Otherwise parsing of
                    // this STYLE block stops, and the rules already completed are kept.
                    if (selector == null || !"{".equals(CssParser.nextToken(css, sb))) {
                        break;
                    }
                    // Fields left at -1 or false mean "not set by this rule", so only declared
                    // properties affect a cue.
                    CssStyle style = new CssStyle();
                    style.targetId = "";
                    style.targetTag = "";
                    style.targetClasses = Collections.emptySet();
                    style.targetVoice = "";
                    style.fontFamily = null;
                    style.hasFontColor = false;
                    style.hasBackgroundColor = false;
                    style.lineThrough = -1;
                    style.underline = -1;
                    style.bold = -1;
                    style.italic = -1;
                    style.fontSizeUnit = -1;
                    style.rubyPosition = -1;
                    style.combineUpright = false;
                    // The empty selector matches every cue and keeps the blank target fields.
                    // Otherwise any part from '[' (char 91) is matched against VOICE_SELECTOR, its
                    // group 1 becomes targetVoice, and that part is cut off before the rest is
                    // split on dots. The first piece is split at '#' (char 35) into tag and id,
                    // and the later pieces become classes. Example: p#intro.loud.red gives tag p,
                    // id intro and classes loud and red.
                    if (!"".equals(selector)) {
                        int indexOf = selector.indexOf(91);
                        if (indexOf != -1) {
                            Matcher matcher2 = CssParser.VOICE_SELECTOR.matcher(selector.substring(indexOf));
                            if (matcher2.matches()) {
                                String group = matcher2.group(1);
                                group.getClass();
                                style.targetVoice = group;
                            }
                            selector = selector.substring(0, indexOf);
                        }
                        int sdkLevel = Platform.sdkLevel;
                        String[] f = selector.split("\\.", -1);
                        String str = f[0];
                        int indexOf2 = str.indexOf(35);
                        if (indexOf2 != -1) {
                            style.targetTag = str.substring(0, indexOf2);
                            style.targetId = str.substring(indexOf2 + 1);
                        } else {
                            style.targetTag = str;
                        }
                        if (f.length > 1) {
                            int length = f.length;
                            androidx.camera.core.impl.utils.executor.h_2.d(length <= f.length);
                            String[] classes = Arrays.copyOfRange(f, 1, length);
                            style.targetClasses = new HashSet(Arrays.asList(classes));
                        }
                    }
                    // Declarations are read until a '}' token or the end of the data. str_2 keeps
                    // the token that ended the loop, so the rule is kept only when the closing
                    // brace was actually seen.
                    String str_2 = null;
                    boolean z = false;
                    while (!z) {
                        int i12 = css.position;
                        str_2 = CssParser.nextToken(css, sb);
                        z = str_2 == null || "}".equals(str_2);
                        if (!z) {
                            // A token that isn't a closing brace is pushed back so the declaration
                            // can be read from its start.
                            css.setPosition(i12);
                            CssParser.skipWhitespaceAndComments(css);
                            String property = CssParser.parseIdentifier(css, sb);
                            // A declaration needs a non-empty property name followed by ':'.
                            // Anything else is ignored, and the next pass carries on from the
                            // current position.
                            if (!"".equals(property) && ":".equals(CssParser.nextToken(css, sb))) {
                                CssParser.skipWhitespaceAndComments(css);
                                StringBuilder sb2 = new StringBuilder();
                                boolean z2 = false;
                                // Value tokens are concatenated until a ';' or '}', which is
                                // pushed back; reaching the end of data makes the value null and
                                // drops the declaration.
                                while (true) {
                                    String str_3;
                                    if (!z2) {
                                        int i13 = css.position;
                                        String valueToken = CssParser.nextToken(css, sb);
                                        if (valueToken != null) {
                                            if (!"}".equals(valueToken) && !";".equals(valueToken)) {
                                                sb2.append(valueToken);
                                                continue;
                                            }
                                            css.setPosition(i13);
                                            z2 = true;
                                            continue;
                                        }
                                        str_3 = null;
                                    } else {
                                        str_3 = sb2.toString();
                                    }
                                    // A non-empty value must end at ';', which is consumed, or at
                                    // '}', which is left for the outer loop to close the rule. Any
                                    // other terminator drops the declaration.
                                    if (str_3 != null && !"".equals(str_3)) {
                                        int i14 = css.position;
                                        String terminator = CssParser.nextToken(css, sb);
                                        if (!";".equals(terminator)) {
                                            if (!"}".equals(terminator)) {
                                                break;
                                            }
                                            css.setPosition(i14);
                                        }
                                        // Only the listed properties are applied, and unknown
                                        // properties or unrecognized keywords leave the style
                                        // unchanged. ruby-position maps over to 1 and under to 2.
                                        // text-combine-upright becomes true for all or any digits
                                        // form. underline, bold and italic set their field to 1.
                                        if ("color".equals(property)) {
                                            style.fontColor = ColorParser.parse(str_3, true);
                                            style.hasFontColor = true;
                                            break;
                                        } else if ("background-color".equals(property)) {
                                            style.backgroundColor = ColorParser.parse(str_3, true);
                                            style.hasBackgroundColor = true;
                                            break;
                                        } else if ("ruby-position".equals(property)) {
                                            if ("over".equals(str_3)) {
                                                style.rubyPosition = 1;
                                                break;
                                            } else if ("under".equals(str_3)) {
                                                style.rubyPosition = 2;
                                                break;
                                            } else {
                                                break;
                                            }
                                        } else if ("text-combine-upright".equals(property)) {
                                            style.combineUpright = "all".equals(str_3) || str_3.startsWith("digits");
                                            break;
                                        } else if ("text-decoration".equals(property)) {
                                            if ("underline".equals(str_3)) {
                                                style.underline = 1;
                                                break;
                                            } else {
                                                break;
                                            }
                                        } else if ("font-family".equals(property)) {
                                            style.fontFamily = Utils.normalize(str_3);
                                            break;
                                        } else if ("font-weight".equals(property)) {
                                            if ("bold".equals(str_3)) {
                                                style.bold = 1;
                                                break;
                                            } else {
                                                break;
                                            }
                                        } else if ("font-style".equals(property)) {
                                            if ("italic".equals(str_3)) {
                                                style.italic = 1;
                                                break;
                                            } else {
                                                break;
                                            }
                                        } else if ("font-size".equals(property)) {
                                            // The normalized value must match FONT_SIZE. Group 2
                                            // picks the unit (px 1, em 2, % 3), and group 1 is
                                            // parsed as the float size. If the pattern splits
                                            // 1.5em into 1.5 and em, the unit is 2 and the size is
                                            // 1.5. A match with any other unit throws
                                            // IllegalStateException; a non-matching value only
                                            // logs a warning.
                                            String x = Utils.normalize(str_3);
                                            Matcher matcher3 = CssParser.FONT_SIZE.matcher(x);
                                            if (!matcher3.matches()) {
                                                StringBuilder sb3 = new StringBuilder("Invalid font-size: '");
                                                sb3.append(str_3);
                                                sb3.append("'.");
                                                Logger.warn("WebvttCssParser", sb3.toString());
                                                break;
                                            } else {
                                                String group2 = matcher3.group(2);
                                                group2.getClass();
                                                switch (group2) {
                                                    case "%":
                                                        style.fontSizeUnit = 3;
                                                        break;
                                                    case "em":
                                                        style.fontSizeUnit = 2;
                                                        break;
                                                    case "px":
                                                        style.fontSizeUnit = 1;
                                                        break;
                                                    default:
                                                        throw new IllegalStateException();
                                                }
                                                String group3 = matcher3.group(1);
                                                group3.getClass();
                                                style.fontSize = Float.parseFloat(group3);
                                                break;
                                            }
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                    }
                    // A rule whose declaration list ended without '}' is discarded.
                    if ("}".equals(str_2)) {
                        arrayList2.add(style);
                    }
                }
                // Rules are added only after the block is done, so a block that ends mid-rule
                // still contributes the rules it completed.
                arrayList.addAll(arrayList2);
                continue;
            }
            // A cue starts either with a timing line matching CUE_HEADER or with an identifier
            // line followed by one; the identifier is trimmed and passed to parseCue along with
            // the style rules. If neither of the first two lines matches, both are consumed and
            // dropped, and parsing continues from the next line.
            if (i3 == 3) {
                ParsableBytes cueReader = (ParsableBytes) target;
                Pattern pattern = CueParser.CUE_HEADER;
                cueReader.getClass();
                Charset charset = Charsets.UTF_8;
                String firstLine = cueReader.readLine(charset);
                CueInfo cue;
                if (firstLine == null) {
                    cue = null;
                } else {
                    Pattern pattern2 = CueParser.CUE_HEADER;
                    Matcher matcher4 = pattern2.matcher(firstLine);
                    if (matcher4.matches()) {
                        cue = CueParser.parseCue(null, matcher4, cueReader, arrayList);
                    } else {
                        String secondLine = cueReader.readLine(charset);
                        if (secondLine == null) {
                            cue = null;
                        } else {
                            Matcher matcher5 = pattern2.matcher(secondLine);
                            if (matcher5.matches()) {
                                cue = CueParser.parseCue(firstLine.trim(), matcher5, cueReader, arrayList);
                            } else {
                                cue = null;
                            }
                        }
                    }
                }
                // A null result skips the cue without stopping the parse.
                if (cue != null) {
                    cues.add(cue);
                }
            }
        }
    }

    /**
     * Returns null when no connection was given; otherwise the EditTextHelper's delegate wraps the
     * connection using the editor info.
     */
    public final InputConnection createInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        EditTextHelper helper = (EditTextHelper) payload;
        if (inputConnection == null) {
            helper.getClass();
            return null;
        }
        Object obj = helper.delegate;
        return ((ModalAdapter) obj).wrapInputConnection(inputConnection, editorInfo);
    }

    /**
     * From API 33 the lookup is asynchronous, and its results arrive through GeocodeCallback.
     * Older levels call the blocking getFromLocationName on the calling thread with at most 5
     * results and report an IOException's message through onError. A null Locale in payload falls
     * back to the Geocoder's default-locale constructor.
     */
    public final void geocode(String name, GeocodeListener listener) {
        Context context = (Context) target;
        Locale locale = (Locale) payload;
        Geocoder geocoder;
        if (locale != null) {
            geocoder = new Geocoder(context, locale);
        } else {
            geocoder = new Geocoder(context);
        }
        if (Build.VERSION.SDK_INT >= 33) {
            z1_2.u(geocoder, name, new GeocodeCallback(listener, 0));
        } else {
            try {
                listener.onGeocode(geocoder.getFromLocationName(name, 5));
            } catch (IOException e) {
                listener.onError(e.getMessage());
            }
        }
    }

    /**
     * Deletes the stored message, then removes "key," from the comma-terminated notification_ids
     * list. Example: ids "a,b,c," and key b leave "a,c,". An empty list is left untouched.
     */
    public final void removeMessage(String key) {
        getPrefs().edit().remove(key).apply();
        String ids = getPrefs().getString("notification_ids", "");
        if (!ids.isEmpty()) {
            String remaining = ids.replace(key.concat(","), "");
            getPrefs().edit().putString("notification_ids", remaining).apply();
        }
    }

    @Override
    public final void d(Object obj) {
        switch (kind) {
            // Kind 13 posts a Task built from this holder and the string to the main looper, so
            // that work runs on the main thread whatever the calling thread.
            case 13: {
                String s = (String) obj;
                Plugin plugin = (Plugin) payload;
                Task task = new Task(this, s, 17);
                plugin.getClass();
                new Handler(Looper.getMainLooper()).post(task);
                return;
            }
            // Other kinds turn each VisitorID into a map of idOrigin, idType, identifier and
            // authenticationState, then post a kind 24 Task with the list through Utils.post. Null
            // entries stay null, so positions match the input list.
            default:
                ArrayList arrayList = new ArrayList();
                Iterator it = ((List) obj).iterator();
                while (it.hasNext()) {
                    VisitorID visitorID = (VisitorID) it.next();
                    HashMap map = null;
                    if (visitorID != null) {
                        map = new HashMap();
                        map.put("idOrigin", visitorID.c);
                        map.put("idType", visitorID.d_3);
                        map.put("identifier", visitorID.b);
                        // A null state and any state other than AUTHENTICATED or LOGGED_OUT both
                        // report the UNKNOWN string.
                        String str = "ACP_VISITOR_AUTH_STATE_UNKNOWN";
                        VisitorID.AuthenticationState authenticationState = visitorID.a;
                        if (authenticationState != null) {
                            if (authenticationState == VisitorID.AuthenticationState.AUTHENTICATED) {
                                str = "ACP_VISITOR_AUTH_STATE_AUTHENTICATED";
                            } else if (authenticationState == VisitorID.AuthenticationState.LOGGED_OUT) {
                                str = "ACP_VISITOR_AUTH_STATE_LOGGED_OUT";
                            }
                        }
                        map.put("authenticationState", str);
                    }
                    arrayList.add(map);
                }
                Utils.post(new Task(this, arrayList, 24));
        }
    }

    /**
     * Wraps the parser made by target's factory in a FilteringParser driven by the payload list;
     * both createParser overloads build the same wrapper.
     */
    @Override
    public final ContentParser createParser() {
        return new FilteringParser(((ParserFactory) target).createParser(), (List) payload, 8, 0);
    }

    /**
     * Always returns the immutable empty set, without consulting the CameraManager.
     */
    public Set<String> emptyIdSet() throws CameraAccessError {
        return Collections.emptySet();
    }

    @Override
    public final void onFailure(Throwable th) {
        switch (kind) {
            // Kind 3 runs e_2.a and passes target and the holder's pending value to
            // Checks.notNull, then clears pending.
            case 3:
                androidx.camera.core.e_2.a();
                Checks.notNull(target);
                CaptureHolder holder = (CaptureHolder) payload;
                Checks.notNull(holder.pending);
                holder.pending = null;
                return;
            case 4:
                ((PendingTask) target).getClass();
                throw null;
            // Other kinds complete the ResultCompleter exceptionally, as the counterpart of
            // onSuccess's default branch.
            default:
                ((ResultCompleter) target).setException(th);
        }
    }

    /**
     * A NumberKeyListener passes through unchanged; any other listener goes to the delegate's
     * identityKeyListener, and its result is returned instead.
     */
    public final KeyListener filterKeyListener(KeyListener keyListener) {
        if (keyListener instanceof NumberKeyListener) {
            return keyListener;
        }
        return ((ModalAdapter) ((EditTextHelper) payload).delegate).identityKeyListener(keyListener);
    }

    /**
     * Lists the work spec ids that name the given id as a prerequisite. A null id binds SQL NULL,
     * which matches no row and yields an empty list. The list is presized to the cursor count,
     * NULL columns become null entries, and cleanup follows the same order as in isUnblocked.
     */
    public final ArrayList<String> findDependentWorkIds(String string) {
        Query query = Query.acquire(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?");
        if (string == null) query.bindNull(1);
        else query.bindString(1, string);
        ((Database) target).checkThread();
        Cursor cursor = Utils.query((Database) target, query);
        try {
            ArrayList<String> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public final int replacementBehavior() {
        return 1;
    }

    @Override
    public final ContentParser createParser(MultivariantPlaylist multivariantPlaylist, MediaPlaylist mediaPlaylist) {
        return new FilteringParser(((ParserFactory) target).createParser(multivariantPlaylist, mediaPlaylist), (List) payload, 8, 0);
    }

    /**
     * Reports the permission outcome as a success reply carrying the boolean.
     */
    @Override
    public final void j(boolean z) {
        ((Reply) target).success(z);
    }

    /**
     * Recursively turns a JSONArray into an ArrayList, converting nested arrays to lists and
     * nested objects to HashMaps; other values, including JSONObject.NULL, are added as they are.
     * Example: [1,{"a":[2]}] becomes a list holding 1 and a map from a to a list holding 2.
     */
    public static ArrayList<Object> jsonArrayToList(JSONArray jSONArray) throws JSONException {
        ArrayList<Object> arrayList = new ArrayList<>();
        int i = 0;
        while (i < jSONArray.length()) {
            Object obj = jSONArray.get(i);
            if (obj instanceof JSONArray) {
                obj = jsonArrayToList((JSONArray) obj);
            } else if (obj instanceof JSONObject) {
                obj = jsonObjectToMap((JSONObject) obj);
            }
            arrayList.add(obj);
            i++;
        }
        return arrayList;
    }

    /**
     * Object counterpart of jsonArrayToList; the resulting key order follows HashMap, not the JSON
     * text.
     */
    public static HashMap<String, Object> jsonObjectToMap(JSONObject jSONObject) throws JSONException {
        HashMap<String, Object> hashMap = new HashMap<>();
        Iterator<String> keys = jSONObject.keys();
        while (keys.hasNext()) {
            String next = keys.next();
            Object obj = jSONObject.get(next);
            if (obj instanceof JSONArray) {
                obj = jsonArrayToList((JSONArray) obj);
            } else if (obj instanceof JSONObject) {
                obj = jsonObjectToMap((JSONObject) obj);
            }
            hashMap.put(next, obj);
        }
        return hashMap;
    }

    /**
     * Looks up the JSON stored under the key and returns a one-entry map whose "message" holds the
     * converted fields plus "to" set to the key, overwriting any stored "to". Returns null when
     * nothing is stored, or when the text isn't valid JSON, in which case the parse error is
     * printed first.
     */
    public final HashMap<String, Object> loadMessageFromPrefs(String string) {
        String string2 = getPrefs().getString(string, null);
        if (string2 == null) {
            return null;
        }
        try {
            HashMap<String, Object> hashMap = new HashMap<>(1);
            HashMap<String, Object> jsonObjectToMap = jsonObjectToMap(new JSONObject(string2));
            jsonObjectToMap.put("to", string);
            hashMap.put("message", jsonObjectToMap);
            return hashMap;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Fills a missing target with a mapper built from 21 and a missing payload with the main Looper,
     * and keeps them, so later calls reuse the same values. Values set beforehand are left as they
     * are.
     */
    public final ApiSettings buildSettings() {
        if ((HashCollectionCreator) target == null) {
            target = new HashCollectionCreator(21);
        }
        if ((Looper) payload == null) {
            payload = Looper.getMainLooper();
        }
        return new ApiSettings((HashCollectionCreator) target, (Looper) payload);
    }

    /**
     * Answers the pending Reply with an error when another permission request is already running.
     */
    @Override
    public final void m() {
        ((Reply) target).error("permissionRequestInProgress", "Another permission request is already in progress", null);
    }

    @Override
    public final void accept(ApiClient apiClient, Object obj) {
        switch (kind) {
            // Kind 21 makes a sign-in call: a parcel holding a SignInCallback that wraps the
            // CompletionSource, followed by the request in payload, which must not be null, is sent
            // with transaction code 6.
            case 21: {
                BaseClient client = (SignInClient) apiClient;
                CompletionSource source = (CompletionSource) obj;
                SignInCallback callback = new SignInCallback(source);
                BaseProxy service = (SignInService) client.getService();
                Checks.notNull(payload);
                Parcel parcel = service.obtainParcel();
                ParcelWriter.write(parcel, callback);
                ParcelWriter.write(parcel, payload);
                service.transact(parcel, 6);
                return;
            }
            // Other kinds register location updates for the CallbackWrapper in target with the
            // LocationRequest in payload. They choose between two service calls depending on
            // whether the service lists location_updates_with_callback at version 1 or higher.
            default: {
                CompletionSource source = (CompletionSource) obj;
                com.google.android.gms.internal.location.LocationClient locationClient = (com.google.android.gms.internal.location.LocationClient) apiClient;
                CallbackWrapper wrapper = (CallbackWrapper) target;
                LocationRequest request = (LocationRequest) payload;
                locationClient.getClass();
                Registration registration = wrapper.listenerRegistration();
                RegistrationKey key = registration.key;
                Objects.requireNonNull(key);
                ApiFeature[] features = locationClient.u();
                boolean z2;
                // The feature is found by a linear search by name; a null feature list, or no
                // matching entry, selects the older call.
                if (features != null) {
                    int i = 0;
                    ApiFeature feature;
                    while (true) {
                        if (i >= features.length) {
                            feature = null;
                            break;
                        }
                        feature = features[i];
                        if ("location_updates_with_callback".equals(feature.name)) {
                            break;
                        }
                        i++;
                    }
                    z2 = feature != null && feature.getVersion() >= 1L;
                } else {
                    z2 = false;
                }
                SimpleMap listeners = locationClient.H;
                // The map lookup, the replacement and the transaction all happen under the
                // client's map lock, so two registrations for the same key cannot interleave those
                // steps.
                synchronized (listeners) {
                    com.google.android.gms.internal.location.LocationCallbackTransport existing = (com.google.android.gms.internal.location.LocationCallbackTransport) locationClient.H.getOrDefault(key, null);
                    com.google.android.gms.internal.location.LocationCallbackTransport transport;
                    // On the older call with an existing entry, that entry is reused and handed
                    // the new registration, and the map is not changed. In every other case a new
                    // entry for the wrapper replaces any earlier one under the key.
                    if (existing != null && !z2) {
                        existing.g.c(registration);
                        transport = existing;
                        existing = null;
                    } else {
                        transport = new com.google.android.gms.internal.location.LocationCallbackTransport(wrapper);
                        locationClient.H.put(key, transport);
                    }
                    // The newer call, code 88, sends one parcel carrying an update with the
                    // previous entry (if any) and the new one, then the request, then a callback
                    // for the source. The older call, code 59, wraps the request with fixed flags
                    // and Long.MAX_VALUE and sends only the update, which carries the callback
                    // inside it.
                    if (z2) {
                        BaseProxy service = (f0_2) locationClient.y();
                        String tag = key.getTag();
                        com.google.android.gms.internal.location.LocationCallbackTransport previous = existing == null ? null : existing;
                        com.google.android.gms.internal.location.LocationReceiver update = new com.google.android.gms.internal.location.LocationReceiver(2,
                                previous, transport, null, tag);
                        com.google.android.gms.internal.location.StatusCallbackBinder callback = new com.google.android.gms.internal.location.StatusCallbackBinder(null,
                                source);
                        Parcel parcel = service.obtainRequest();
                        com.google.android.gms.internal.location.e_2.b(parcel, update);
                        com.google.android.gms.internal.location.e_2.b(parcel, request);
                        parcel.writeStrongBinder(callback);
                        service.transactRequest(parcel, 88);
                    } else {
                        BaseProxy service = (f0_2) locationClient.y();
                        com.google.android.gms.internal.location.LocationRequestInternal requestInternal = new com.google.android.gms.internal.location.LocationRequestInternal(request,
                                null, false, false, false, false, Long.MAX_VALUE);
                        com.google.android.gms.internal.location.ResultCallbackBinder callback = new com.google.android.gms.internal.location.ResultCallbackBinder(source,
                                transport, 0);
                        String tag = key.getTag();
                        com.google.android.gms.internal.location.LocationRequestUpdate update = new com.google.android.gms.internal.location.LocationRequestUpdate(1,
                                requestInternal, null, transport, null, callback, tag);
                        Parcel parcel = service.obtainRequest();
                        com.google.android.gms.internal.location.e_2.b(parcel, update);
                        service.transactRequest(parcel, 59);
                    }
                }
                return;
            }
        }
    }

    /**
     * Posts a kind 20 Task carrying the error, or a kind 14 CancelClickListener when the error is
     * null; both go through Utils.post.
     */
    public final void notifyError(final ExtensionError extensionError) {
        if (extensionError != null) {
            Utils.post(new Task(this, extensionError, 20));
        } else {
            Utils.post(new CancelClickListener(14, this));
        }
    }

    /**
     * Registers the argument in target's EventStore under the payload string and returns that same
     * store.
     */
    @Override
    public final EventStore p(com.google.android.gms.internal.measurement.InterpreterValue n_2Var) {
        EventStore store = (EventStore) target;
        store.register((String) payload, n_2Var);
        return store;
    }

    /**
     * Without a Handler the dispatch is skipped without any signal; otherwise a kind 10
     * DispatchTask runs on the handler's thread.
     */
    public final void postToHandler(DispatchEvent event) {
        Handler handler = (Handler) target;
        if (handler != null) {
            handler.post(new DispatchTask(this, event, 10));
        }
    }

    /**
     * Reads the bit straight from the FlagSet's flags; flags absent from the set read as false.
     */
    public final boolean hasFlag(int flag) {
        return ((FlagSet) target).flags.get(flag);
    }

    /**
     * Applies window insets to a bottom sheet's view, using the saved start, end and bottom
     * padding from payload as the base, so repeated inset passes don't add up.
     */
    @Override
    public final WindowInsetsWrapper onApplyInsets(View view, final WindowInsetsWrapper insets) {
        SheetInsetsHandler handler = (SheetInsetsHandler) target;
        Padding padding = (Padding) payload;
        int start = padding.start;
        int end = padding.end;
        int bottom = padding.bottom;
        handler.getClass();
        WindowInsetsImpl impl = insets.impl;
        InsetValues systemBars = impl.getInsets(7);
        InsetValues mandatoryGestures = impl.getInsets(32);
        ((BottomSheetBehavior) handler.behavior).v = systemBars.top;
        boolean rtl = LayoutUtils.isRtl(view);
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        BottomSheetBehavior behavior = (BottomSheetBehavior) handler.behavior;
        // When the behavior's n flag is set, u receives the inset bottom and the bottom padding
        // becomes u plus the saved bottom. Otherwise the view's current bottom padding is kept.
        if (behavior.n) {
            behavior.u = insets.bottomInset();
            paddingBottom = ((BottomSheetBehavior) handler.behavior).u + bottom;
        }
        BottomSheetBehavior behavior1 = (BottomSheetBehavior) handler.behavior;
        int left = systemBars.left;
        // Horizontal padding is the saved start or end padding plus the side inset, with start and
        // end swapped for right-to-left layouts. Example: start 16, end 8, left inset 24 and right
        // inset 0 give left 40 and right 8 in left-to-right; in right-to-left they give left 32
        // and right 16.
        if (behavior1.o) {
            paddingLeft = (rtl ? end : start) + left;
        }
        int right = systemBars.right;
        if (behavior1.p) {
            paddingRight = (!rtl ? end : start) + right;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        BottomSheetBehavior behavior2 = (BottomSheetBehavior) handler.behavior;
        boolean marginsChanged = false;
        // Margins follow the insets only where r, s and t allow, and only changed values count.
        // setLayoutParams is called only when something changed, so a pass with unchanged insets
        // requests no new layout.
        if (behavior2.r && layoutParams.leftMargin != left) {
            layoutParams.leftMargin = left;
            marginsChanged = true;
        }
        if (behavior2.s && layoutParams.rightMargin != right) {
            layoutParams.rightMargin = right;
            marginsChanged = true;
        }
        if (behavior2.t && layoutParams.topMargin != systemBars.top) {
            layoutParams.topMargin = systemBars.top;
            marginsChanged = true;
        }
        if (marginsChanged) {
            view.setLayoutParams(layoutParams);
        }
        // The top padding is kept; only left, right and bottom change.
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        boolean gestureInsets = handler.gestureInsets;
        // When gestureInsets is set, l takes the bottom of the type 32 insets.
        if (gestureInsets) {
            ((BottomSheetBehavior) handler.behavior).l = mandatoryGestures.bottom;
        }
        BottomSheetBehavior behavior3 = (BottomSheetBehavior) handler.behavior;
        // G runs whenever either bottom-related value may have been updated on this pass.
        if (behavior3.n || gestureInsets) {
            behavior3.G();
        }
        // The insets are returned unchanged, so child views still see all of them.
        return insets;
    }

    /**
     * Invokes the stored no-argument Constructor; passing null as the argument array is accepted
     * for a parameterless constructor. An exception thrown inside the constructor is unwrapped, so
     * the RuntimeException's cause is the real error, while IllegalAccessException becomes an
     * AssertionError.
     */
    @Override
    public final Object r() {
        try {
            return ((Constructor) target).newInstance(null);
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to invoke " + ((Constructor) target) + " with no args", e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException("Failed to invoke " + ((Constructor) target) + " with no args", e.getTargetException());
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The erased generic cast lets a checked exception be thrown as it is; callers write throw
     * sneakyThrow(t) so the compiler sees a statement that cannot complete.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Looks up characteristics through the CameraManager in target and converts
     * CameraAccessException to CameraAccessError through wrap.
     */
    public CameraCharacteristics readCameraCharacteristics(String str) throws CameraAccessError {
        try {
            CameraManager cameraManager = (CameraManager) target;
            return cameraManager.getCameraCharacteristics(str);
        } catch (CameraAccessException e) {
            throw CameraAccessError.wrap(e);
        }
    }

    /**
     * Opens the camera with state callbacks routed through the executor and delivered on the
     * handler from payload's CameraCallbacks. A null executor or callback raises
     * NullPointerException before anything is opened, and access failures become
     * CameraAccessError.
     */
    public void openCameraDevice(String str, androidx.camera.core.impl.utils.executor.SequentialExecutor executor, CameraDevice.StateCallback callback) throws CameraAccessError {
        if (executor == null) throw null;
        if (callback != null) {
            ExecutorStateCallback stateCallback = new ExecutorStateCallback(executor, callback);
            CameraCallbacks callbacks = (CameraCallbacks) payload;
            try {
                ((CameraManager) target).openCamera(str, stateCallback, callbacks.handler);
            } catch (CameraAccessException e) {
                throw new CameraAccessError(e);
            }
        } else {
            throw null;
        }
    }

    /**
     * One ExecutorAvailabilityCallback is kept per listener, so adding the same listener twice
     * reuses the same wrapper. The map is guarded by its own lock, while the system registration
     * happens after that lock is released.
     */
    public void addAvailabilityListener(androidx.camera.core.impl.utils.executor.SequentialExecutor executor, CameraAvailabilityListener listener) {
        CameraCallbacks callbacks = (CameraCallbacks) payload;
        ExecutorAvailabilityCallback availabilityCallback;
        synchronized (callbacks.availabilityCallbacks) {
            availabilityCallback = (ExecutorAvailabilityCallback) callbacks.availabilityCallbacks.get(listener);
            if (availabilityCallback == null) {
                availabilityCallback = new ExecutorAvailabilityCallback(executor, listener);
                callbacks.availabilityCallbacks.put(listener, availabilityCallback);
            }
        }
        ((CameraManager) target).registerAvailabilityCallback(availabilityCallback, callbacks.handler);
    }

    /**
     * Stores target first and payload second, the reverse of the three-argument form; calculation
     * is not stored.
     */
    public MultiTaskHolder(Object obj, Object obj2, int value, int calculation) {
        this.kind = value;
        this.target = obj;
        this.payload = obj2;
    }

    /**
     * Kind 9 holder for postToHandler; a null handler here turns every later dispatch into a
     * no-op.
     */
    public MultiTaskHolder(Handler handler, EventListener listener) {
        this.kind = 9;
        this.target = handler;
        this.payload = listener;
    }

    /**
     * Kind 1 holder: applyStyleAttributes, createInputConnection and filterKeyListener all go
     * through the EditTextHelper created here for the same EditText.
     */
    public MultiTaskHolder(EditText editText) {
        this.kind = 1;
        this.target = editText;
        this.payload = new EditTextHelper(editText);
    }

    /**
     * Takes the listener's wrapper out of the map under the map lock, then sets its disabled flag
     * under the wrapper's own lock before unregistering it from the CameraManager.
     */
    public void removeAvailabilityListener(CameraAvailabilityListener listener) {
        ExecutorAvailabilityCallback removed = null;
        if (listener != null) {
            CameraCallbacks callbacks = (CameraCallbacks) payload;
            synchronized (callbacks.availabilityCallbacks) {
                removed = (ExecutorAvailabilityCallback) callbacks.availabilityCallbacks.remove(listener);
            }
        }
        if (removed != null) {
            synchronized (removed.lock) {
                removed.disabled = true;
            }
        }
        ((CameraManager) target).unregisterAvailabilityCallback(removed);
    }

    /**
     * Kind 7 builds a SparseArray with the EventDetails for exactly the flags in flagSet, in
     * flagSet's order. A flag with no details in the given array fails with NullPointerException.
     */
    public MultiTaskHolder(FlagSet flagSet, SparseArray sparseArray) {
        this.kind = 7;
        this.target = flagSet;
        SparseArray sparseArray2 = new SparseArray(flagSet.flags.size());
        for (int i = 0; i < flagSet.flags.size(); i++) {
            int flag = flagSet.flagAt(i);
            EventDetails details = (EventDetails) sparseArray.get(flag);
            Objects.requireNonNull(details);
            sparseArray2.append(flag, details);
        }
        this.payload = sparseArray2;
    }

    /**
     * Kind 11 keeps an identity-based set in payload, where distinct but equal objects count as
     * separate entries. Every other kind gets a DependencyAdapter over the same database.
     * isUnblocked and findDependentWorkIds both read target as the Database.
     */
    public MultiTaskHolder(Database database, int i) {
        this.kind = i;
        if (i != 11) {
            this.target = database;
            this.payload = new DependencyAdapter(this, database, 0);
        } else {
            Globals.requireParameter(database, "database");
            this.target = database;
            Set newSetFromMap = Collections.newSetFromMap(new IdentityHashMap());
            Globals.requireValue(newSetFromMap, "newSetFromMap(IdentityHashMap())");
            this.payload = newSetFromMap;
        }
    }

    /**
     * Kind 2 camera holder: target is the system CameraManager taken from the context, and payload
     * is the CameraCallbacks whose handler and availability map the camera methods use.
     */
    public MultiTaskHolder(Context context, CameraCallbacks callbacks) {
        this.kind = 2;
        CameraManager cameraManager = (CameraManager) context.getSystemService("camera");
        this.target = cameraManager;
        this.payload = callbacks;
    }
}
