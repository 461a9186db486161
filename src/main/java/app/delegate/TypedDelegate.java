/*
 * Adapts one object to many unrelated interfaces: each instance keeps a kind tag and a delegate,
 * and every method casts the delegate to the one type it expects, so a method called on an
 * instance built around another type throws ClassCastException. Constructors choose the tag and
 * store or create the delegate; only the two menu methods branch on the tag. The keyring methods
 * share the lock on this wrapper, and the s_2 constructor links the output back to the wrapper
 * through output.a.
 */
package app.delegate;

import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.UseCaseConfig;
import androidx.camera.core.impl.UseCaseConfigBuilder;
import androidx.camera.core.impl.m0_2;
import androidx.datastore.preferences.protobuf.Internal;
import androidx.datastore.preferences.protobuf.Schema;
import androidx.datastore.preferences.protobuf.s_2;

import actions.DismissAction;

import boundary.BoundaryProxies;

import buffers.BufferPool;

import clock.ClockListener;
import clock.ClockState;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.crypto.tink.proto.KeyStatusType;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.z_2;

import common.Checks;
import common.KeyIds;
import common.TaskResults;

import concurrent.FutureCompleter;
import concurrent.FutureResolver;

import config.ConfigSource;

import datasource.SourceStream;

import errors.StatusException;

import events.EventListener;

import futures.InitRunnable;

import handles.KeyringHandle;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import keyring.KeyEntry;
import keyring.KeyPayload;
import keyring.KeySpec;
import keyring.Keyring;
import keyring.KeyringBuilder;

import loading.ListenerEntry;
import loading.StreamParser;

import manifest.XmlDocument;
import manifest.XmlDocumentParser;

import menu.MenuBuilder;
import menu.MenuCallback;
import menu.NestedMenu;

import options.TargetOptions;

import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageCallbackBoundaryInterface;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import parsing.ParseFailure;

import playback.PlaybackSession;

import presenter.PopupPresenter;

import quirks.DeviceQuirk;
import quirks.QuirkRegistry;

import registry.KeyRegistry;

import results.TaskPayload;

import session.SessionController;

import source.SourceHandle;

import k9.OnCompleteListener;
import tasks.PendingTask;
import tasks.SuccessStep;

import ui.ActionMenuWindow;

import viewcompat.Api30Impl;
import viewcompat.BaseImpl;
import viewcompat.ViewHelper;

import webkit.PortMessageCallback;

import webmessage.PortAdapter;
import webmessage.WebMessage;

public final class TypedDelegate implements
        MenuCallback, UseCaseConfigBuilder, FutureResolver, ClockListener, StreamParser,
        WebMessageCallbackBoundaryInterface, OnCompleteListener, SuccessStep, DismissAction {
    /**
     * Read only by the menu methods: 1 sends calls to ActionMenuWindow, any other value to
     * PopupPresenter.
     */
    public int kind;
    /**
     * Its runtime type must match the cast in whichever method is called; the kind 29 constructor
     * leaves it null.
     */
    public Object delegate;

    public TypedDelegate(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }


    @Override
    public final void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        switch (kind) {
            case 1:
                ((ActionMenuWindow) delegate).closeMenu(menu);
                return;
            default:
                // A closing submenu first closes its root menu with false, then the presenter's
                // callback, if set, hears of the close.
                if (menu instanceof NestedMenu) {
                    menu.getRoot().close(false);
                }
                MenuCallback callback = ((PopupPresenter) delegate).callback;
                if (callback != null) {
                    callback.onCloseMenu(menu, allMenusAreClosing);
                }
                return;
        }
    }

    @Override
    public final boolean openSubMenu(MenuBuilder menu) {
        // Kind 1 reports the submenu as handled even when the window has no callback to notify.
        switch (kind) {
            case 1: {
                Window.Callback windowCallback = ((ActionMenuWindow) delegate).window.getCallback();
                if (windowCallback != null) {
                    windowCallback.onMenuOpened(108, menu);
                }
                return true;
            }
            default: {
                // The presenter's own menu yields false without a callback; any other menu must be
                // a NestedMenu with a non-null item, or the cast or getClass throws, and the
                // callback's answer is returned.
                MenuBuilder ownMenu = ((PopupPresenter) delegate).menu;
                boolean handled = false;
                if (menu != ownMenu) {
                    ((NestedMenu) menu).item.getClass();
                    MenuCallback callback = ((PopupPresenter) delegate).callback;
                    if (callback != null) {
                        handled = callback.openSubMenu(menu);
                    }
                }
                return handled;
            }
        }
    }

    /**
     * The task is ignored; each completion lowers the latch count by one, releasing waiting
     * threads at zero.
     */
    @Override
    public final void onComplete(Task task) {
        ((CountDownLatch) delegate).countDown();
    }

    /**
     * A non-null payload becomes a successful task, null a failed one carrying a StatusException
     * built from Status.RESULT_INTERNAL_ERROR.
     */
    @Override
    public final PendingTask getResult(Object subject) {
        return ((AtomicReference) delegate).get() != null
                ? TaskResults.forResult((TaskPayload) ((AtomicReference) delegate).get())
                : TaskResults.forException(new StatusException(Status.RESULT_INTERNAL_ERROR));
    }


    /**
     * The completer is stored only after Checks.checkState receives the condition that none is
     * stored yet; the returned label embeds this wrapper's toString.
     */
    @Override
    public final Object setResult(FutureCompleter completer) {
        Checks.checkState("The result can only set once!", ((InitRunnable) delegate).completer == null);
        ((InitRunnable) delegate).completer = completer;
        return "ListFuture[" + this + "]";
    }

    /**
     * The port is wrapped in a PortAdapter, and the message handler is cast to
     * WebMessageBoundaryInterface and turned into a WebMessage before both reach the
     * callback.
     */
    @Override
    public final void onMessage(InvocationHandler port, InvocationHandler cleanMessage) {
        ((PortMessageCallback) delegate).onMessage(new PortAdapter(port),
                WebMessage.fromBoundary((WebMessageBoundaryInterface) BoundaryProxies.cast(WebMessageBoundaryInterface.class, cleanMessage)));
    }

    @Override
    public final String[] getSupportedFeatures() {
        return new String[]{"WEB_MESSAGE_CALLBACK_ON_MESSAGE"};
    }

    /**
     * The Keyring from the builder's a() is refused with GeneralSecurityException when it has no
     * entries, so this method never builds a handle over an empty keyset.
     */
    public final synchronized KeyringHandle getKeysetHandle() throws GeneralSecurityException {
        Keyring keyset = (Keyring) ((KeyringBuilder) delegate).a();
        if (keyset.getEntryCount() <= 0) {
            throw new GeneralSecurityException("empty keyset");
        } else {
            return new KeyringHandle(keyset);
        }
    }

    public final KeyEntry createKey(KeyPayload template, OutputPrefixType outputPrefixType) throws GeneralSecurityException {
        synchronized (this) {
            int keyId;
            // Random IDs are drawn until one is absent from the builder's entries; hasKeyId takes
            // the same lock, already held by this thread.
            do {
                keyId = KeyIds.randomKeyId();
            } while (hasKeyId(keyId));
            if (outputPrefixType == OutputPrefixType.UNKNOWN_PREFIX) {
                throw new GeneralSecurityException("unknown output prefix type");
            } else {
                // Before each setter, result.c() is called and the setter applies to result.C; the
                // entry gets the template, the new ID, ENABLED status and the prefix type.
                z_2 result = KeyEntry.newBuilder();
                result.c();
                KeyEntry.setPayload((KeyEntry) result.C, template);
                result.c();
                KeyEntry.setId((KeyEntry) result.C, keyId);
                result.c();
                KeyEntry.setStatus((KeyEntry) result.C, KeyStatusType.ENABLED);
                result.c();
                KeyEntry.setPrefixType((KeyEntry) result.C, outputPrefixType);
                return (KeyEntry) result.a();
            }
        }
    }

    public final synchronized boolean hasKeyId(int keyId) {
        for (KeyEntry key : Collections.unmodifiableList(((Keyring) ((KeyringBuilder) delegate).C).getEntryList())) {
            if (key.getId() == keyId) {
                return true;
            }
        }
        return false;
    }

    /**
     * ID choice and insertion share one lock on this wrapper, so two concurrent addKey calls
     * cannot both take the same free ID before either entry is added.
     */
    public final void addKey(KeySpec keyData) throws GeneralSecurityException {
        synchronized (this) {
            KeyEntry key = createKey(KeyRegistry.newPayload(keyData), keyData.getPrefixType());
            KeyringBuilder builder = (KeyringBuilder) this.delegate;
            builder.c();
            Keyring.addEntry((Keyring) builder.C, key);
        }
    }

    @Override
    public final UseCaseConfig v() {
        m0_2 config = (m0_2) delegate;
        return new UseCaseConfig(OptionsBundle.a(config));
    }

    @Override
    public final m0_2 t() {
        return (m0_2) this.delegate;
    }

    public final void syncClock() {
        PlaybackSession session = (PlaybackSession) delegate;
        long timeMs;
        // Flag and time are read together under ClockState.LOCK so they stay consistent; the
        // result, sentinel included, becomes the session's offset before update(true).
        synchronized (ClockState.LOCK) {
            // no clock time available yet
            timeMs = ClockState.available ? ClockState.timeMs : -9223372036854775807L;
        }
        int mode = PlaybackSession.defaultMode;
        session.clockOffsetMs = timeMs;
        session.update(true);
    }

    /**
     * Nothing moves and false is returned unless the behavior's r accepts the view.
     */
    @Override
    public final boolean dismissView(View child) {
        if (((SwipeDismissBehavior) delegate).r(child)) {
            WeakHashMap viewRegistry = ViewHelper.registry;
            boolean isRtl = child.getLayoutDirection() == 1;
            int direction = ((SwipeDismissBehavior) delegate).c;
            int outOfScreen;
            // Direction 0 in right-to-left layout or 1 in left-to-right moves the view left by its
            // width; every other case moves it right, e.g. direction 0, left-to-right, width 300
            // gives +300.
            if ((direction == 0 && isRtl) || (direction == 1 && !isRtl)) {
                outOfScreen = -child.getWidth();
            } else {
                outOfScreen = child.getWidth();
            }
            child.offsetLeftAndRight(outOfScreen);
            child.setAlpha(0.0f);
            ((SwipeDismissBehavior) delegate).getClass();
            return true;
        }
        return false;
    }

    /**
     * Entries match by identity, so an equal but distinct listener stays; each match, duplicates
     * included, is flagged released before removal, and iterating the CopyOnWriteArrayList's
     * snapshot lets removal inside the loop proceed without ConcurrentModificationException.
     */
    public final void removeListener(EventListener listener) {
        for (ListenerEntry eventListener : (CopyOnWriteArrayList<ListenerEntry>) delegate) {
            if (eventListener.listener == listener) {
                eventListener.released = true;
                ((CopyOnWriteArrayList) delegate).remove(eventListener);
            }
        }
    }

    /**
     * Each write method forwards its arguments unchanged to the s_2 output; some share a call,
     * e.g. writeInt64 and writeUInt64 both use Q, writeFixed32 and writeSFixed32 both use D.
     */
    public final void writeInt32(int fieldNumber, int value) {
        ((s_2) delegate).O(fieldNumber, value);
    }

    public final void writeUInt64(long value, int fieldNumber) {
        ((s_2) delegate).Q(value, fieldNumber);
    }

    public final void writeFixed32(int fieldNumber, int value) {
        ((s_2) delegate).D(fieldNumber, value);
    }

    public final void writeFixed64(long value, int fieldNumber) {
        ((s_2) delegate).F(value, fieldNumber);
    }

    public final void writeBool(int fieldNumber, boolean value) {
        ((s_2) delegate).z(fieldNumber, value);
    }

    public final void writeEnum(int fieldNumber, int value) {
        ((s_2) delegate).H(fieldNumber, value);
    }

    /**
     * The double travels through F as its raw bit pattern, like writeFixed64, so NaN payloads
     * survive; writeFloat does the same with 32 bits through D.
     */
    public final void writeDouble(int fieldNumber, double value) {
        s_2 output = ((s_2) delegate);
        output.getClass();
        output.F(Double.doubleToRawLongBits(value), fieldNumber);
    }

    public final void writeFloat(float value, int fieldNumber) {
        s_2 output = ((s_2) delegate);
        output.getClass();
        output.D(fieldNumber, Float.floatToRawIntBits(value));
    }

    public final void writeInt64(long value, int fieldNumber) {
        ((s_2) delegate).Q(value, fieldNumber);
    }

    /**
     * The sign mask value >> 31 interleaves signs so small magnitudes stay small: 0 to 0, -1 to 1,
     * 1 to 2, -2 to 3.
     */
    public final void writeSInt32(int fieldNumber, int value) {
        // zigzag encoding
        ((s_2) delegate).O(fieldNumber, (value >> 31) ^ (value << 1));
    }

    public final void writeSFixed32(int fieldNumber, int value) {
        ((s_2) delegate).D(fieldNumber, value);
    }

    public final void writeSFixed64(long value, int fieldNumber) {
        ((s_2) delegate).F(value, fieldNumber);
    }

    /**
     * Same mapping on 64 bits with value >> 63 as the mask, e.g. -3 becomes 5.
     */
    public final void writeSInt64(long value, int fieldNumber) {
        // zigzag encoding
        ((s_2) delegate).Q((value >> 63) ^ (value << 1), fieldNumber);
    }

    public final void writeBytes(int fieldNumber, androidx.datastore.preferences.protobuf.ByteString byteString) {
        ((s_2) delegate).B(fieldNumber, byteString);
    }

    public final void writeMessage(int fieldNumber, Schema schema, Object message) {
        ((s_2) delegate).J(fieldNumber, (androidx.datastore.preferences.protobuf.MessageLite) message, schema);
    }

    /**
     * schema.i writes the group's fields to output.a between the two N calls; after the s_2
     * constructor that field holds this wrapper.
     */
    public final void writeGroup(int fieldNumber, Schema schema, Object message) {
        s_2 output = ((s_2) delegate);
        androidx.datastore.preferences.protobuf.MessageLite group = (androidx.datastore.preferences.protobuf.MessageLite) message;
        // wire types 3 and 4 mark the start and end of a group
        output.N(fieldNumber, 3);
        schema.i(group, output.a);
        output.N(fieldNumber, 4);
    }

    public final void writeEnumValue(int fieldNumber, int value) {
        ((s_2) delegate).H(fieldNumber, value);
    }

    /**
     * Reads four bytes in the buffer's order, big-endian as the ByteBuffer constructor sets it,
     * and masks the sign-extended int into 0 to 4294967295, e.g. -1 becomes 4294967295.
     */
    public final long readUInt32() {
        return ((ByteBuffer) delegate).getInt() & 4294967295L;
    }

    public final void advancePosition(int count) {
        ((Buffer) (ByteBuffer) delegate).position(((ByteBuffer) delegate).position() + count);
    }

    /**
     * Each call makes a fresh parser; a null encoding lets it detect the stream's encoding, and
     * XmlPullParserException is rethrown through ParseFailure.fromCause with a null first argument
     * while IOException passes through.
     */
    @Override
    public final Object parse(Uri uri, SourceStream inputStream) throws IOException {
        try {
            XmlPullParser parser = ((XmlPullParserFactory) delegate).newPullParser();
            parser.setInput(inputStream, null);
            XmlDocument result = (XmlDocument) new XmlDocumentParser(uri.toString()).parse(parser);
            return result;
        } catch (XmlPullParserException e) {
            throw ParseFailure.fromCause(null, e);
        }
    }

    /**
     * Single-argument constructors fix their own tag: 24 for SourceHandle, 4 for
     * SessionController, 10 for ConfigSource, 20 for ClassLoader, 13 for s_2 and 14 for
     * ByteBuffer.
     */
    public TypedDelegate(SourceHandle source) {
        kind = 24;
        delegate = source;
    }

    public TypedDelegate(SessionController session) {
        kind = 4;
        delegate = session;
    }

    public TypedDelegate(ConfigSource config) {
        kind = 10;
        delegate = config;
    }

    public TypedDelegate(ClassLoader loader) {
        kind = 20;
        delegate = loader;
    }

    /**
     * A null output is refused before anything is stored; otherwise output.a is pointed back at
     * this wrapper.
     */
    public TypedDelegate(s_2 output) {
        kind = 13;
        Charset charset = Internal.a;
        if (output == null) {
            throw new NullPointerException("output");
        }
        delegate = output;
        output.a = this;
    }

    public TypedDelegate(int ignored) {
        kind = 16;
        delegate = new BufferPool(5);
    }

    /**
     * variant is ignored and kind picks the delegate: 7 goes through initConfig with m0_2.b(), 29
     * leaves it null, 17 gets an XmlPullParserFactory for parse, 18 an empty CopyOnWriteArrayList
     * for removeListener, and any other value, e.g. 5, the DeviceQuirk from QuirkRegistry with
     * kind left at 5.
     */
    public TypedDelegate(int kind, int variant) throws XmlPullParserException {
        this.kind = kind;
        if (kind != 7) {
            if (kind != 29) {
                if (kind != 17) {
                    if (kind != 18) {
                        delegate = (DeviceQuirk) QuirkRegistry.INSTANCE.get(DeviceQuirk.class);
                        return;
                    }
                    delegate = new CopyOnWriteArrayList<>();
                    return;
                }
                try {
                    delegate = XmlPullParserFactory.newInstance();
                    return;
                } catch (XmlPullParserException e) {
                    throw new RuntimeException("Couldn't create XmlPullParserFactory instance", e);
                }
            }
            delegate = null;
            return;
        }
        initConfig(m0_2.b());
    }

    /**
     * Kind 11 picks Api30Impl on API level 30 or higher and BaseImpl below, both built with 5.
     */
    public TypedDelegate() {
        kind = 11;
        if (Build.VERSION.SDK_INT >= 30)
            delegate = new Api30Impl(5);
        else
            delegate = new BaseImpl(5);
    }

    public TypedDelegate(ByteBuffer buffer) {
        kind = 14;
        delegate = buffer;
        buffer.order(ByteOrder.BIG_ENDIAN);
    }

    public TypedDelegate(m0_2 config) {
        initConfig(config);
    }

    private void initConfig(m0_2 config) {
        kind = 7;
        delegate = config;
        androidx.camera.core.impl.ConfigOption classOption = TargetOptions.TARGET_CLASS;
        Object targetName = null;
        Object targetClass = null;
        // An IllegalArgumentException from g counts as no value, so only a non-null class other
        // than h0_2 aborts construction; o then receives TARGET_CLASS and h0_2 whenever
        // construction continues.
        try {
            targetClass = config.g(classOption);
        } catch (IllegalArgumentException e) {
            // option not present
        }
        Class cls = (Class) targetClass;
        if (cls != null && !cls.equals(androidx.camera.core.h0_2.class)) {
            throw new IllegalArgumentException("Invalid target class configuration for " + this + ": " + cls);
        }
        ((m0_2) delegate).o(TargetOptions.TARGET_CLASS, androidx.camera.core.h0_2.class);
        OptionsBundle readable = (m0_2) delegate;
        androidx.camera.core.impl.ConfigOption nameOption = TargetOptions.TARGET_NAME;
        readable.getClass();
        try {
            targetName = readable.g(nameOption);
        } catch (IllegalArgumentException e) {
            // option not present
        }
        // A missing name becomes h0_2's canonical name, a hyphen and a random UUID, giving each
        // such config its own name; an existing name is kept.
        if (targetName == null) {
            String name = androidx.camera.core.h0_2.class.getCanonicalName() + "-" + UUID.randomUUID();
            ((m0_2) delegate).o(TargetOptions.TARGET_NAME, name);
        }
    }

    /**
     * Kind 26 keeps the behavior that dismissView uses; both values are clamped into 0 to 1, so
     * 0.1 and 0.6 pass unchanged, and c, which dismissView reads as its direction, is set to 0.
     */
    public TypedDelegate(SwipeDismissBehavior behavior) {
        kind = 26;
        delegate = behavior;
        behavior.getClass();
        behavior.e = Math.min(Math.max(0.0F, 0.1F), 1.0F);
        behavior.f = Math.min(Math.max(0.0F, 0.6F), 1.0F);
        behavior.c = 0;
    }
}
