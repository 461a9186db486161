/*
 * Holds two untyped slots whose meaning depends on kind, which is fixed by whichever constructor
 * built the object. Each constructor fills first and second for one role, and the matching method
 * casts them back. The roles include a lock held across processes, camera session calls,
 * forwarding channel replies, converting a JSON response body, choosing object constructors,
 * setting up caption tracks, serializing emsg entries, creating Tink keys, failing pending results
 * and running rules. Most methods cast first and second without checking kind, so a method must be
 * called on a holder built by its matching constructor, or a ClassCastException follows.
 */
package app.lock;

import android.content.Context;
import android.content.res.Resources;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Messenger;
import android.os.Parcel;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.camera.camera2.internal.BackGestureHandler;
import androidx.camera.camera2.internal.CaptureCallbackBase;
import androidx.camera.core.impl.utils.executor.h_2;
import androidx.lifecycle.c0_2;

import com.adobe.marketing.mobile.AdobeCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.internal.measurement.EventBuilderValue;
import com.google.android.gms.internal.measurement.v_2;
import com.google.android.gms.measurement.internal.ValueSource;
import com.google.crypto.tink.proto.KeyData$KeyMaterialType;
import com.google.crypto.tink.shaded.protobuf.b0_2;
import com.google.crypto.tink.shaded.protobuf.j0_2;
import com.google.crypto.tink.shaded.protobuf.z_2;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonToken;
import com.solvafen.SUPREME.R;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;
import java.util.concurrent.Executor;

import app.api.BaseClient;
import app.api.Client;
import app.binder.BaseProxy;
import app.calls.ClientCall;
import app.callbacks.FailureRunnable;
import app.camera.ExecutorCaptureCallback;
import app.camera.HandlerHolder;
import app.channel.EnumLookup;
import app.channel.EnvelopeCodec;
import app.channel.MessageListener;
import app.channel.NamedChannel;
import app.channel.ReplyHandler;
import app.channel.ReplySink;
import app.collections.CollectionCreator;
import app.collections.HashCollectionCreator;
import app.collections.TreeSetCreator;
import app.common.Allocator;
import app.common.Checks;
import app.common.DefaultCreator;
import app.common.NumberUtil;
import app.completion.TaskSource;
import app.config.SdkConfigBuilder;
import app.convert.BodyConverter;
import app.data.TransactionData;
import app.delegate.TypedDelegate;
import app.engine.MessageBus;
import app.errors.JsonReadException;
import app.events.EventHolder;
import app.extract.OutputSink;
import app.extract.TrackSink;
import app.failures.StatusException;
import app.format.FormatBuilder;
import app.format.MimeTypeUtil;
import app.format.TrackFormat;
import app.futures.CompletionCallback;
import app.holders.ValueHolder;
import app.host.MainThreadHost;
import app.http.CancelClickListener;
import app.http.CharsetReader;
import app.http.ContentType;
import app.inject.InstanceSource;
import app.io.InputSource;
import app.json.StreamReader;
import app.keygen.KeyFactoryBase;
import app.keys.KeyRecord;
import app.managers.KeyManagerBase;
import app.markers.Marker;
import app.messaging.CompatMessenger;
import app.metadata.EmsgEntry;
import app.parcel.ParcelWriter;
import app.reflect.AccessHelper;
import app.remote.RemoteClient;
import app.remote.RemoteService;
import app.remote.Request;
import app.remote.ResultCallback;
import app.results.ResultSink;
import app.run.TaggedRunnable;
import app.shared.KeyFactoryWrapper;
import app.shared.ModalAdapter;
import app.storage.ContextStore;
import app.storage.StoreOptions;
import app.tasks.TaskResult;
import app.tasks.TaskRunnable;
import app.text.DefaultCharsets;
import app.threads.MainThread;
import app.tracks.TrackIdGenerator;
import app.ui.ButtonUtils;
import app.work.WorkItem;

/**
 * Shared holder whose behaviour depends on {@code kind}; {@code first} and {@code second}
 * carry the state each kind works on.
 */
public class TaskHolder implements
		CompletionCallback,
		AdobeCallback,
		com.dexterous.flutterlocalnotifications.PermissionRequestListener,
		com.google.android.datatransport.runtime.dagger.internal.Provider,
		ClientCall,
		v_2,
		ResultSink,
		MessageListener,
		BodyConverter {
	/**
	 * Set once in every constructor. Only onComplete, d, onFailure and toString branch on it; the
	 * other methods assume the caller picked the right variant.
	 */
	public final int kind;
	public Object first;
	public Object second;

	/**
	 * Kind 21 keeps the source in second and leaves first null.
	 */
	public TaskHolder(ValueSource source) {
		kind = 21;
		this.second = source;
	}

	/**
	 * Opens or creates generatefid.lock in the app files directory and blocks in channel.lock()
	 * until it holds an exclusive lock across processes. The kind 24 result keeps the channel in
	 * first and the lock in second, the layout release() expects. On IOException, Error or
	 * OverlappingFileLockException, any partly acquired lock and the channel are released and null
	 * is returned, so callers must treat null as running without the lock.
	 */
	public static TaskHolder createFileLock(Context context) {
		FileChannel channel = null;
		FileLock lock = null;

		try {
			File file = new File(context.getFilesDir(), "generatefid.lock");
			RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rw");
			channel = randomAccessFile.getChannel();
			lock = channel.lock();
			// The trailing 0 selects the four-argument constructor, which stores the arguments in
			// first-then-second order.
			return new TaskHolder(channel, lock, 24, 0);
		} catch (IOException | Error | OverlappingFileLockException e) {
			Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
			if (lock != null) {
				try {
					lock.release();
				} catch (IOException ignored) {
				}
			}

			if (channel != null) {
				try {
					channel.close();
				} catch (IOException ignored) {
				}
			}

			return null;
		}
	}

	@Override
	public final void onComplete(Object result) {
		switch (this.kind) {
			case 2:
				Void value = (Void)result;
				break;
			default:
				Void other = (Void)result;
		}
	}

	/**
	 * Forwards the result unchanged to the ReplyHandler in first.
	 */
	@Override
	public final void replySuccess(Serializable result) {
		((ReplyHandler)this.first).success(result);
	}

	/**
	 * Reuses the body's cached character reader, or builds one from its source and the content
	 * type's charset and caches it on the body so later reads share it. The adapter in second
	 * reads one value; the body is closed in finally whether parsing succeeds or throws.
	 */
	@Override
	public final Object parseJson(Object value) {
		CancelClickListener body = (CancelClickListener)value;
		com.google.gson.b_2 gson = (com.google.gson.b_2)this.first;
		CharsetReader reader = body.cachedReader;
		if (reader == null) {
			InputSource source = body.source();
			ContentType contentType = body.contentType();
			Charset charset;
			// The assignment inside the condition runs only when contentType is non-null; a
			// missing type or a type naming no charset both fall back to DefaultCharsets.DEFAULT.
			if (contentType == null || (charset = contentType.charset(DefaultCharsets.DEFAULT)) == null) {
				charset = DefaultCharsets.DEFAULT;
			}
			reader = new CharsetReader(source, charset);
			body.cachedReader = reader;
		}

		// Acts as a null check on first before its j field is read.
		gson.getClass();
		StreamReader jsonReader = new StreamReader(reader);
		jsonReader.parseMode = gson.j;

		Object result;
		try {
			result = ((com.google.gson.o_2)this.second).b(jsonReader);
			// Trailing content is rejected: for input "{}{}" the adapter reads the first object,
			// peekToken then sees a second object instead of END_DOCUMENT, and JsonReadException
			// is thrown.
			if (jsonReader.peekToken() != JsonToken.END_DOCUMENT) {
				throw new JsonReadException("JSON document was not fully consumed.");
			}
		} finally {
			body.close();
		}

		return result;
	}

	/**
	 * Kind 10 takes a Long and posts a TaggedRunnable tagged 15 to a new main-looper Handler.
	 * Every other kind treats the value as a String and hands a runnable tagged 26 to
	 * MainThread.run. Both runnables receive this holder along with the value.
	 */
	@Override
	public final void d(Object value) {
		switch(this.kind) {
			case 10:
				Long number = (Long)value;
				MainThreadHost host = (MainThreadHost)this.second;
				TaggedRunnable task = new TaggedRunnable(this, number, 15);
				// Only null-checks second; the host object is not used to post the task.
				host.getClass();
				(new Handler(Looper.getMainLooper())).post(task);
				break;
			default:
				String text = (String)value;
				MainThread.run(new TaggedRunnable(this, text, 26));
		}
	}

	/**
	 * Always reports under the fixed code sqlite_error, passing the message and details through.
	 */
	@Override
	public final void replyError(String message, HashMap details) {
		((ReplyHandler)this.first).error("sqlite_error", message, details);
	}

	/**
	 * Kind 2 closes the object in first. Other kinds call e_2.a(), pass first and the
	 * ValueHolder's first to ButtonUtils.consume, then null out holder.first.
	 */
	@Override
	public final void onFailure(Throwable error) {
		switch (this.kind) {
			case 2:
				((androidx.camera.core.ImageProxy)this.first).close();
				break;
			default:
				androidx.camera.core.e_2.a();
				ButtonUtils.consume(this.first);
				ValueHolder holder = (ValueHolder)this.second;
				ButtonUtils.consume(holder.first);
				holder.first = null;
		}
	}

	/**
	 * Encodes the value with the EnvelopeCodec reached through the target of the EventHolder in
	 * second, then sends the encoded result through the ReplySink in first.
	 */
	@Override
	public final void emit(Object value) {
		((ReplySink)this.first).send(((EnvelopeCodec)((TransactionData)((EventHolder)this.second).target).second).encode(value));
	}

	/**
	 * Builds a new ContextStore on every call from the current values of both InstanceSources;
	 * nothing is cached here.
	 */
	@Override
	public final Object get() {
		Context context = (Context)((InstanceSource)this.first).get();
		Object options = ((InstanceSource)this.second).get();
		return new ContextStore(context, (StoreOptions)options);
	}

	/**
	 * For kind 1 holders. The callback is wrapped so it is invoked through executor, while the
	 * session uses the handler from the HandlerHolder in second. CameraAccessException propagates
	 * as declared, unlike in setRepeatingRequest.
	 */
	public int captureBurst(ArrayList requests, Executor executor, CaptureCallbackBase callback) throws CameraAccessException {
		return ((CameraCaptureSession)this.first).captureBurst(requests, new ExecutorCaptureCallback(executor, callback), ((HandlerHolder)this.second).handler);
	}

	/**
	 * Passes the granted flag straight to success.
	 */
	@Override
	public final void j(boolean granted) {
		((ReplyHandler)this.first).success(granted);
	}

	/**
	 * After this, any method that dereferences first or second throws NullPointerException.
	 */
	public final void reset() {
		this.first = null;
		this.second = null;
	}

	/**
	 * Reports the overlapping request as an error with null details.
	 */
	@Override
	public final void m() {
		((ReplyHandler)this.first).error("permissionRequestInProgress", "Another permission request is already in progress", null);
	}

	/**
	 * Writes the parcel in a fixed order: a ResultCallback binder that completes the TaskSource,
	 * then the Request from second, then a null binder. It is sent as transaction code 2 on the
	 * client's service. The receiving side reads fields in that order, so reordering these writes
	 * changes the meaning of the data.
	 */
	@Override
	public final void sendRequest(Client used, Object other) {
		BaseClient client = (RemoteClient)used;
		TaskSource source = (TaskSource)other;
		ResultCallback callback = new ResultCallback(source, 1);
		BaseProxy service = (RemoteService)client.getService();
		Request request = (Request)this.second;
		Parcel data = service.obtainData();
		ParcelWriter.writeBinder(data, callback);
		ParcelWriter.writeParcelable(data, request);
		ParcelWriter.writeBinder(data, null);
		service.transact(data, 2);
	}

	/**
	 * For kind 8. Creates one output track per caption format in first, in list order, and stores
	 * each in the matching slot of the TrackSink array in second, whose length was fixed from the
	 * list size. Each pass draws a fresh id from idGenerator and opens that track with type 3 on
	 * the output.
	 */
	public final void prepareCaptions(OutputSink output, TrackIdGenerator idGenerator) {
		for(int index = 0; index < ((TrackSink[])this.second).length; ++index) {
			idGenerator.generateNewId();
			idGenerator.ensureInitialized();
			TrackSink track = output.track(idGenerator.trackId, 3);
			TrackFormat format = (TrackFormat)((List)this.first).get(index);
			String mimeType = format.mimeType;
			// Only the CEA-608 and CEA-708 MIME types count as valid; the message and this flag go
			// to h_2.c.
			boolean valid = "application/cea-608".equals(mimeType) || "application/cea-708".equals(mimeType);
			h_2.c("Invalid closed caption MIME type provided: " + mimeType, valid);
			String id = format.id;
			// A format without its own id takes the generator's current formatId, read after
			// ensureInitialized.
			if (id == null) {
				idGenerator.ensureInitialized();
				id = idGenerator.formatId;
			}

			// The new format copies only id, normalized MIME type, selection flags, language,
			// accessibility channel and initialization data; other fields of the source format are
			// dropped.
			FormatBuilder builder = new FormatBuilder();
			builder.id = id;
			builder.mimeType = MimeTypeUtil.normalize(mimeType);
			builder.selectionFlags = format.selectionFlags;
			builder.language = format.language;
			builder.accessibilityChannel = format.accessibilityChannel;
			builder.initializationData = format.initializationData;
			track.setFormat(new TrackFormat(builder));
			((TrackSink[])this.second)[index] = track;
		}

	}

	/**
	 * Creates a child scope of the TransactionData in first, declares the name held in second
	 * bound to value, and marks that name TRUE in the child's third map before returning the
	 * child.
	 */
	@Override
	public final TransactionData p(com.google.android.gms.internal.measurement.InterpreterValue value) {
		TransactionData child = ((TransactionData)this.first).createChild();
		String name = (String)this.second;

		child.declare(name, value);
		((Map)child.third).put(name, Boolean.TRUE);
		return child;
	}

	// Each string is written as bytes followed by a zero terminator.
	public final byte[] serialize(EmsgEntry entry) {
		((ByteArrayOutputStream)this.first).reset();

		// First is reset before writing, so each result holds only this entry. Calls must not
		// overlap, because they share one buffer. The layout is: scheme id, 0, value, 0, duration
		// as an 8-byte big-endian long, id as another 8 bytes, then the raw message data.
		// writeBytes keeps only the low byte of each char. For example, scheme "a" with a null
		// value starts 'a',0,0, followed by 16 bytes of longs.
		try {
			((DataOutputStream)this.second).writeBytes(entry.schemeIdUri);
			((DataOutputStream)this.second).writeByte(0);
			// A null value is written as empty, so the field still ends with its zero byte.
			String value = entry.value;
			if (value == null) {
				value = "";
			}

			((DataOutputStream)this.second).writeBytes(value);
			((DataOutputStream)this.second).writeByte(0);
			((DataOutputStream)this.second).writeLong(entry.durationMs);
			((DataOutputStream)this.second).writeLong(entry.id);
			((DataOutputStream)this.second).write(entry.messageData);
			((DataOutputStream)this.second).flush();
			// toByteArray returns a new array, so the next reset does not alter an earlier result.
			return ((ByteArrayOutputStream)this.first).toByteArray();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Looks up the type and the raw type in the map in first and passes the results only to
	 * ButtonUtils.consume. It then prefers the declared no-argument constructor, made accessible
	 * through second, next a default collection or map creator chosen by interface, and last an
	 * allocator that skips constructors. A class with a no-argument constructor always returns at
	 * the first step.
	 */
	public final com.google.gson.internal.l_2 createAdapter(TypeToken token) {
		Type type = token.getType();
		Class rawType = token.getRawType();
		ButtonUtils.consume(((Map)this.first).get(type));
		ButtonUtils.consume(((Map)this.first).get(rawType));
		MultiTaskHolder holder = null;

		try {
			AccessibleObject constructor = rawType.getDeclaredConstructor();
			if (!constructor.isAccessible()) {
				((AccessHelper)this.second).makeAccessible(constructor);
			}

			holder = new MultiTaskHolder(this, constructor, 28);
		} catch (NoSuchMethodException e) {
		}

		// A NoSuchMethodException leaves holder null, so control moves on to the interface checks.
		if (holder != null) {
			return holder;
		} else if (Collection.class.isAssignableFrom(rawType)) {
			// Checks run from most to least specific interface: a TreeSet matches SortedSet before
			// Set, and a ConcurrentSkipListMap matches ConcurrentNavigableMap before
			// ConcurrentMap.
			if (SortedSet.class.isAssignableFrom(rawType)) {
				return new TreeSetCreator(this);
			} else if (EnumSet.class.isAssignableFrom(rawType)) {
				return new Transaction(this, type, 27);
			} else if (Set.class.isAssignableFrom(rawType)) {
				return new HashCollectionCreator(1);
			} else if (Queue.class.isAssignableFrom(rawType)) {
				return new ModalAdapter(1);
			} else {
				return new CollectionCreator(1);
			}
		} else if (Map.class.isAssignableFrom(rawType)) {
			if (ConcurrentNavigableMap.class.isAssignableFrom(rawType)) {
				return new DefaultCreator(1);
			} else if (ConcurrentMap.class.isAssignableFrom(rawType)) {
				return new HashCollectionCreator(0);
			} else if (SortedMap.class.isAssignableFrom(rawType)) {
				return new ModalAdapter(0);
			} else if (type instanceof ParameterizedType && !String.class.isAssignableFrom(TypeToken.get(((ParameterizedType)type).getActualTypeArguments()[0]).getRawType())) {
				return new CollectionCreator(0);
			} else {
				return new DefaultCreator(0);
			}
		}

		// The fallback creator keeps the raw class in first, the full type in second, this holder
		// in third and the chosen allocator in fourth.
		TransactionData creator = new TransactionData();
		creator.third = this;
		creator.first = rawType;
		creator.second = type;

		// Falls back through the available ways of allocating an instance without a constructor.
		Allocator allocator;
		// Each later strategy is tried only if every reflective lookup or call in the previous one
		// threw. The no-argument q_2 allocator is the last resort.
		try {
			Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
			Field declaredField = unsafeClass.getDeclaredField("theUnsafe");
			declaredField.setAccessible(true);
			Object unsafe = declaredField.get(null);
			Method method = unsafeClass.getMethod("allocateInstance", Class.class);
			allocator = new com.google.gson.internal.UnsafeInstanceAllocator(method, unsafe);
		} catch (Exception e) {
			try {
				Method declaredMethod = ObjectStreamClass.class.getDeclaredMethod("getConstructorId", Class.class);
				declaredMethod.setAccessible(true);
				// The constructor id is fetched once, for Object.class, and reused for every
				// allocation made through this allocator.
				int constructorId = (Integer)declaredMethod.invoke(null, Object.class);
				Method newInstance = ObjectStreamClass.class.getDeclaredMethod("newInstance", Class.class, int.class);
				newInstance.setAccessible(true);
				allocator = new com.google.gson.internal.StreamClassAllocator(constructorId, newInstance);
			} catch (Exception e2) {
				try {
					Method declaredMethod = ObjectInputStream.class.getDeclaredMethod("newInstance", Class.class, Class.class);
					declaredMethod.setAccessible(true);
					allocator = new com.google.gson.internal.InputStreamAllocator(declaredMethod);
				} catch (Exception e3) {
					allocator = new com.google.gson.internal.RefusingAllocator();
				}
			}
		}

		creator.fourth = allocator;
		return creator;
	}

	/**
	 * For kind 17. Resolves a string resource by name in the package stored in second. Identifier
	 * 0 means no such resource, and the method returns null instead of throwing.
	 */
	public final String getString(String name) {
		String packageName = (String)this.second;
		int identifier = ((Resources)this.first).getIdentifier(name, "string", packageName);
		if (identifier == 0) {
			return null;
		}
		return ((Resources)this.first).getString(identifier);
	}

	/**
	 * Parses the format with the manager's key factory, validates it and generates a key. It then
	 * builds a KeyRecord from the manager's type URL, the key serialized into a byte array, and
	 * the manager's key material type. A j0_2 raised anywhere inside becomes a
	 * GeneralSecurityException reading "Unexpected proto".
	 */
	public final KeyRecord createKeyData(com.google.crypto.tink.shaded.protobuf.ByteString format) throws GeneralSecurityException {
		try {
			KeyFactoryBase factory = ((KeyManagerBase)this.first).keyFactory();
			KeyFactoryWrapper wrapper = new KeyFactoryWrapper(factory);
			b0_2 parsedFormat = factory.w(format);
			((KeyFactoryBase)wrapper.factory).x(parsedFormat);
			b0_2 key = ((KeyFactoryBase)wrapper.factory).q(parsedFormat);
			z_2 builder = KeyRecord.newBuilder();
			String typeUrl = ((KeyManagerBase)this.first).keyTypeUrl();
			// Every write to builder.C is preceded by builder.c(); new setters should keep that
			// pairing.
			builder.c();
			KeyRecord.setTypeUrl((KeyRecord)builder.C, typeUrl);
			key.getClass();

			com.google.crypto.tink.shaded.protobuf.LiteralByteString value;
			try {
				// The buffer is allocated at exactly the size the key reports. After writing, a
				// nonzero difference between output.c and output.d is treated as an incomplete
				// write and throws.
				int size = key.a();
				ValueHolder holder = new ValueHolder(size, (Marker)null);
				key.e((com.google.crypto.tink.shaded.protobuf.CodedOutputStream)holder.first);
				com.google.crypto.tink.shaded.protobuf.CodedOutputStream output = (com.google.crypto.tink.shaded.protobuf.CodedOutputStream)holder.first;
				if (output.c - output.d != 0) {
					throw new IllegalStateException("Did not write as much data as expected.");
				}
				value = new com.google.crypto.tink.shaded.protobuf.LiteralByteString((byte[])holder.second);
			} catch (IOException e) {
				throw new RuntimeException(key.c("ByteString"), e);
			}

			builder.c();
			KeyRecord.setValue((KeyRecord)builder.C, value);
			KeyData$KeyMaterialType materialType = ((KeyManagerBase)this.first).keyMaterialType();
			builder.c();
			KeyRecord.setKeyMaterialType((KeyRecord)builder.C, materialType);
			return (KeyRecord)builder.a();
		} catch (j0_2 e) {
			throw new GeneralSecurityException("Unexpected proto", e);
		}
	}

	/**
	 * Kind 25 prints the wrapped map's contents; every other kind falls back to Object's identity
	 * string.
	 */
	@Override
	public final String toString() {
		switch (this.kind) {
			case 25:
				return ((Map)this.first).toString();
			default:
				return super.toString();
		}
	}

	/**
	 * Status 0 posts a TaskRunnable carrying the result; any other status posts a FailureRunnable
	 * with that status code. Either way the delegate is reached through the Handler in second,
	 * never inline on the calling thread.
	 */
	public final void dispatchResult(TaskResult result) {
		int status = result.status;
		if (status == 0) {
			TypedDelegate delegate = (TypedDelegate)this.first;
			((Handler)this.second).post(new TaskRunnable(0, this, delegate, result.result));
		} else {
			TypedDelegate delegate = (TypedDelegate)this.first;
			((Handler)this.second).post(new FailureRunnable(this, delegate, status, 4));
		}

	}

	/**
	 * For holders returned by createFileLock. The lock is released before the channel is closed.
	 * If release throws, close is skipped and the error is only logged.
	 */
	public final void release() {
		try {
			((FileLock)this.second).release();
			((FileChannel)this.first).close();
		} catch (IOException e) {
			Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
		}

	}

	// Checked camera exceptions are rethrown without being declared.
	public int setRepeatingRequest(CaptureRequest request, Executor executor, CameraCaptureSession.CaptureCallback callback) {
		// The wrapper routes callbacks through executor. Any Throwable, including
		// CameraAccessException, reaches the caller as the original object, because
		// rethrowUnchecked throws it without a checked declaration.
		try {
			ExecutorCaptureCallback wrapped = new ExecutorCaptureCallback(executor, callback);
			return ((CameraCaptureSession)this.first).setRepeatingRequest(request, wrapped, ((HandlerHolder)this.second).handler);
		} catch (Throwable thrown) {
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * For kind 22. Void passes the constructor's check but is refused here. Any other class has
	 * its key validated before the primitive is created.
	 */
	public final Object getPrimitive(com.google.crypto.tink.shaded.protobuf.MessageLite key) throws GeneralSecurityException {
		if (Void.class.equals((Class)this.second)) {
			throw new GeneralSecurityException("Cannot create a primitive for Void");
		} else {
			((KeyManagerBase)this.first).validateKey(key);
			return ((KeyManagerBase)this.first).createPrimitive(key, (Class)this.second);
		}
	}

	/**
	 * Copies both maps under their own locks, then issues failures outside those locks, so
	 * callbacks that change the maps cannot disturb the loops. When all is false, only entries
	 * whose value is TRUE fail: with {r1: true, r2: false}, only r1 fails. Pending results receive
	 * the status through f, and task sources fail with a StatusException. With the weak maps of
	 * kind 16, keys already collected never appear in the copy.
	 */
	public final void failAll(boolean all, Status status) {
		HashMap results;
		synchronized((Map)this.first) {
			results = new HashMap<>((Map)this.first);
		}

		HashMap tasks;
		synchronized((Map)this.second) {
			tasks = new HashMap<>((Map)this.second);
		}

		for (Map.Entry entry : (Set<Map.Entry>)results.entrySet()) {
			// When all is false, a null value in the map throws NullPointerException during
			// unboxing.
			if (all || (Boolean)entry.getValue()) {
				((BasePendingResult)entry.getKey()).f(status);
			}
		}

		for (Map.Entry entry : (Set<Map.Entry>)tasks.entrySet()) {
			if (all || (Boolean)entry.getValue()) {
				((TaskSource)entry.getKey()).fail(new StatusException(status));
			}
		}

	}

	/**
	 * Every rule in first runs in ascending key order, all sharing one EventBuilderValue argument that wraps
	 * builder; then every rule in second runs. Only rules in first can roll back the builder
	 * state.
	 */
	public final void applyRules(TransactionData scope, SdkConfigBuilder builder) {
		EventBuilderValue argument = new EventBuilderValue(builder);
		TreeMap rules = (TreeMap)this.first;

		for (Integer key : (Set<Integer>)rules.keySet()) {
			com.google.android.gms.internal.measurement.b_2 saved = ((com.google.android.gms.internal.measurement.b_2)builder.state).clone();
			com.google.android.gms.internal.measurement.InterpreterValue outcome = ((com.google.android.gms.internal.measurement.Rule)rules.get(key))
					.a(scope, Collections.singletonList(argument));
			int code;
			if (outcome instanceof com.google.android.gms.internal.measurement.NumberValue) {
				// For example, a numeric outcome of 2 restores the clone, 0 keeps the rule's
				// changes, and a non-NumberValue outcome maps to -1 and also restores.
				code = NumberUtil.toInt(outcome.b());
			} else {
				code = -1;
			}
			// A result of 2 or a non-numeric result restores the state from before the rule ran.
			if (code != 2 && code != -1) {
				continue;
			}
			builder.state = saved;
		}

		// Results of these later rules are converted to int and discarded; the state is never
		// restored after them.
		TreeMap laterRules = (TreeMap)this.second;
		for (Integer key : (Set<Integer>)laterRules.keySet()) {
			com.google.android.gms.internal.measurement.InterpreterValue outcome = ((com.google.android.gms.internal.measurement.Rule)laterRules.get(key))
					.a(scope, Collections.singletonList(argument));
			if (outcome instanceof com.google.android.gms.internal.measurement.NumberValue) {
				NumberUtil.toInt(outcome.b());
			}
		}

	}

	/**
	 * Note the parameter order: the first argument goes to second and the second argument to
	 * first.
	 */
	public TaskHolder(Object secondValue, Object firstValue, int kind) {
		this.kind = kind;
		this.second = secondValue;
		this.first = firstValue;
	}

	/**
	 * The order parameter is unused; it only separates this signature from the three-argument one,
	 * which swaps the slots.
	 */
	public TaskHolder(Object firstValue, Object secondValue, int kind, int order) {
		this.kind = kind;
		this.first = firstValue;
		this.second = secondValue;
	}

	/**
	 * For kind 17. Stores the Resources and the package name that owns a known string resource,
	 * the pair getString looks names up against.
	 */
	public TaskHolder(Context context) {
		this.kind = 17;
		Checks.notNull(context);
		Resources resources = context.getResources();
		this.first = resources;
		this.second = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
	}

	/**
	 * For kind 15. Exactly one slot is non-null: first holds a platform Messenger, or second holds
	 * a CompatMessenger, depending on the binder's descriptor. Any other descriptor, including
	 * null, is logged and raises RemoteException, as can getInterfaceDescriptor itself.
	 */
	public TaskHolder(IBinder binder) throws RemoteException {
		this.kind = 15;
		String descriptor = binder.getInterfaceDescriptor();
		if (Objects.equals(descriptor, "android.os.IMessenger")) {
			this.first = new Messenger(binder);
			this.second = null;
		} else {
			if (Objects.equals(descriptor, "com.google.android.gms.iid.IMessengerCompat")) {
				this.second = new CompatMessenger(binder);
				this.first = null;
			} else {
				Log.w("MessengerIpcClient", "Invalid interface descriptor: ".concat(String.valueOf(descriptor)));
				throw new RemoteException();
			}

		}
	}

	/**
	 * The CallbackBridge is given this holder before the constructor returns, so it can refer back
	 * to it.
	 */
	public TaskHolder(WorkItem work) {
		this.kind = 0;
		this.first = work;
		this.second = new CallbackBridge(this, work, 3);
	}

	/**
	 * For kind 22. Rejects any primitive class the manager has no factory for, except Void, which
	 * is deferred to getPrimitive.
	 */
	public TaskHolder(KeyManagerBase manager, Class primitiveClass) {
		this.kind = 22;
		if (!((Map)manager.primitiveFactories).keySet().contains(primitiveClass) && !Void.class.equals(primitiveClass)) {
			throw new IllegalArgumentException(String.format("Given internalKeyMananger %s does not support primitive class %s",
					manager.toString(), primitiveClass.getName()));
		} else {
			this.first = manager;
			this.second = primitiveClass;
		}
	}

	/**
	 * For kind 1. session.getClass() fails fast on a null session; the holder argument is not
	 * checked.
	 */
	public TaskHolder(CameraCaptureSession session, HandlerHolder holder) {
		this.kind = 1;
		session.getClass();
		this.first = session;
		this.second = holder;
	}

	/**
	 * For kind 27. The handler is created first so the channel on flutter/backgesture can be bound
	 * to it at once; the handler also receives this holder.
	 */
	public TaskHolder(MessageBus bus) {
		this.kind = 27;
		BackGestureHandler handler = new BackGestureHandler(0, this);
		this.second = handler;
		NamedChannel channel = new NamedChannel(bus, "flutter/backgesture", EnumLookup.INSTANCE, null);
		this.first = channel;
		channel.setHandler(handler);
	}

	/**
	 * For kind 8. Every array slot stays null until prepareCaptions fills it.
	 */
	public TaskHolder(List formats) {
		this.kind = 8;
		this.first = formats;
		this.second = new TrackSink[formats.size()];
	}

	/**
	 * For kind 23. First holds an editor for the default preferences when fileName is null,
	 * otherwise for the named file in mode 0 (Context.MODE_PRIVATE). Both are opened through the
	 * application context.
	 */
	public TaskHolder(Context context, String name, String fileName) {
		this.kind = 23;
		this.second = name;
		Context applicationContext = context.getApplicationContext();
		if (fileName == null) {
			this.first = PreferenceManager.getDefaultSharedPreferences(applicationContext).edit();
		} else {
			this.first = applicationContext.getSharedPreferences(fileName, 0).edit();
		}
	}

	/**
	 * Kinds 6 and 13 leave both slots null. Kind 7 builds a stream pair with a 512-byte initial
	 * buffer for serialize. Kind 16 builds two synchronized weak maps for failAll, and kind 20 two
	 * TreeMaps for applyRules. Any other kind gets a c0_2 and a HashMap.
	 */
	public TaskHolder(int kind) {
		this.kind = kind;
		if (kind != 6) {
			if (kind != 7) {
				if (kind != 13) {
					if (kind != 16) {
						if (kind != 20) {
							this.first = new c0_2();
							this.second = new HashMap();
						} else {
							this.first = new TreeMap();
							this.second = new TreeMap();
						}
					} else {
						this.first = Collections.synchronizedMap(new WeakHashMap());
						this.second = Collections.synchronizedMap(new WeakHashMap());
					}
				}
			} else {
				this.first = new ByteArrayOutputStream(512);
				this.second = new DataOutputStream((ByteArrayOutputStream)this.first);
			}
		}

	}

	/**
	 * For kind 25. The map serves createAdapter's lookups and toString, and the shared
	 * AccessHelper in second opens up constructors.
	 */
	public TaskHolder(Map map) {
		this.kind = 25;
		this.second = AccessHelper.INSTANCE;
		this.first = map;
	}

	/**
	 * The cast to T is unchecked and erased, so the original throwable is rethrown as is, with no
	 * checked-exception declaration needed. The return type lets callers write throw
	 * rethrowUnchecked(e).
	 */
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		throw (T)thrown;
	}
}
