/*
 * Packs one deferred job into a Runnable: taskId picks which of many unrelated jobs run()
 * performs, and the three Object fields hold that job's inputs, cast to the expected types only
 * when it runs. A caller picks a constructor and queues the instance on a thread, executor or
 * Handler. run() then dispatches through a switch: small jobs run inline and larger ones go to
 * private helpers. The jobs cover typeface delivery, calling a Callable and posting its result
 * back, opening HTTPS connections, acknowledging incoming messages, replaying a stored level onto
 * a LifecycleCallback, measurement-service work (event logging, batch upload status, app instance
 * id), a secure-storage method call and plugin initialization. Instances share nothing except the
 * objects passed in, so the caller decides the thread and any locking beyond what individual cases
 * take.
 */
package app.tasks;

import android.app.job.JobParameters;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Typeface;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.camera.camera2.internal.SlotHolder;

import com.adobe.marketing.mobile.LoggingMode;
import com.adobe.marketing.mobile.MobileCore;
import com.google.android.gms.internal.measurement.BundleReceiver;
import com.google.android.gms.internal.measurement.EvaluationException;
import com.google.android.gms.internal.measurement.EvaluatorConfig;
import com.google.android.gms.internal.measurement.EventEvaluator;
import com.google.android.gms.internal.measurement.InstallReferrerService;
import com.google.android.gms.internal.measurement.InstallReferrerServiceProxy;
import com.google.android.gms.internal.measurement.b_2;
import com.google.android.gms.internal.measurement.x_2;
import com.google.android.gms.measurement.internal.AppInstanceIdReporter;
import com.google.android.gms.measurement.internal.ClientUploadStatus;
import com.google.android.gms.measurement.internal.ConditionalUserProperty;
import com.google.android.gms.measurement.internal.ConfigFlag;
import com.google.android.gms.measurement.internal.EventNames;
import com.google.android.gms.measurement.internal.EventParams;
import com.google.android.gms.measurement.internal.InstallReferrerConnection;
import com.google.android.gms.measurement.internal.JobServiceCallback;
import com.google.android.gms.measurement.internal.MeasurementConfig;
import com.google.android.gms.measurement.internal.MeasurementRemoteService;
import com.google.android.gms.measurement.internal.QueuedBatch;
import com.google.android.gms.measurement.internal.UploadJob;
import com.google.android.gms.measurement.internal.UserAttribute;
import com.google.android.gms.measurement.internal.d1_2;
import com.google.android.gms.measurement.internal.d4_2;
import com.google.android.gms.measurement.internal.e4_2;
import com.google.android.gms.measurement.internal.g0_2;
import com.google.android.gms.measurement.internal.i3_2;
import com.google.android.gms.measurement.internal.i4_2;
import com.google.android.gms.measurement.internal.k1_2;
import com.google.android.gms.measurement.internal.n2_2;
import com.google.android.gms.measurement.internal.n4_2;
import com.google.android.gms.measurement.internal.n_2;
import com.google.android.gms.measurement.internal.o1_2;
import com.google.android.gms.measurement.internal.q1_2;
import com.google.android.gms.measurement.internal.t_2;
import com.google.android.gms.measurement.internal.v0_2;
import com.google.android.gms.measurement.internal.v1_2;
import com.google.android.gms.measurement.internal.zzjw;
import com.google.android.gms.measurement.internal.zzme;
import com.google.android.gms.measurement.internal.zzmf;

import ui.ButtonUtils;

import messaging.IncomingMessage;
import messaging.MessageRequest;
import messaging.MessagingExecutors;
import messaging.MessengerClient;

import lifecycle.LifecycleCallback;

import app.delegate.TypedDelegate;

import async.AsyncResult;
import binder.BaseProxy;
import channel.CallData;
import channel.CallResult;
import checks.ParameterChecks;
import core.SecureStore;
import core.StartToken;
import core.WorkProcessor;
import events.EventState;
import fonts.TypefaceCallback;
import function.ValueConsumer;
import storage.StoragePlugin;
import support.DeviceHeaders;
import support.Guards;
import time.DefaultClock;
import views.ViewHandler;
import work.RuntimeOptions;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import mapping.NameMapper;

import plugin.InitArguments;
import plugin.InitRunnable;

/**
 * Immutable once built. If taskId does not match the runtime types of the fields, nothing fails
 * until run() performs a cast and throws ClassCastException.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Branch selector for run(). Values 0 to 18 have their own cases; any other value falls
     * through to the plugin-initialization default.
     */
    public final int taskId;
    /**
     * The roles of primary, secondary and target change per task. Task 1 reads primary as the
     * consumer and secondary as its argument, while task 3 reads primary as the processor,
     * secondary as the token and target as the options.
     */
    public final Object primary;
    public final Object secondary;
    public final Object target;

    /**
     * Argument order here is taskId, target, primary, secondary. The four-argument constructor
     * below uses a different order and ends with the id, so switching constructors silently swaps
     * roles. callAndPost depends on this order.
     */
    public TaskRunnable(int i, Object obj, Object obj2, Object obj3) {
        this.taskId = i;
        this.target = obj;
        this.primary = obj2;
        this.secondary = obj3;
    }

    /**
     * Task 0 reads primary as a TypedDelegate whose delegate field is cast to a TypefaceCallback.
     * If that delegate is null, the typeface in secondary is dropped without error.
     */
    private void applyTypeface() {
        TypedDelegate typedDelegate = (TypedDelegate) this.primary;
        Typeface typeface = (Typeface) this.secondary;
        TypefaceCallback callback = (TypefaceCallback) typedDelegate.delegate;
        if (callback != null) {
            callback.onTypefaceReady(typeface);
        }
    }

    /**
     * Task 2 runs the Callable in primary on the current thread, then posts a task-1 runnable to
     * the Handler in target so the consumer in secondary receives the value on the handler's
     * thread.
     */
    private void callAndPost() {
        Object obj;
        try {
            obj = ((Callable) this.primary).call();
        } catch (Exception unused) {
            // Any exception from call() is swallowed and becomes a null value, so the consumer
            // cannot tell a failure from a genuine null result.
            obj = null;
        }
        ((Handler) this.target).post(new TaskRunnable(1, this, (ValueConsumer) this.secondary, obj));
    }

    // Opens an HTTPS connection for the request and hands it (or null) to the callback.
    private void openConnection() {
        // Task 4 reads target as the network service, primary as the request and secondary as the
        // optional callback that receives the connection.
        com.adobe.marketing.mobile.services.NetworkService networkService = (com.adobe.marketing.mobile.services.NetworkService) this.target;
        com.adobe.marketing.mobile.services.NetworkRequest request = (com.adobe.marketing.mobile.services.NetworkRequest) this.primary;
        networkService.getClass();
        String str = request.url;
        com.adobe.marketing.mobile.services.Connection connection = null;
        if (str != null && str.contains("https")) {
            HashMap map = new HashMap();
            // Device headers are added only when this static reference is set, and each one is
            // skipped when it is blank after trimming.
            if (com.adobe.marketing.mobile.services.h_2.a.b != null) {
                String userAgent = DeviceHeaders.userAgent();
                if (userAgent != null && !userAgent.trim().isEmpty()) {
                    map.put("User-Agent", userAgent);
                }
                String language = DeviceHeaders.acceptLanguage();
                if (language != null && !language.trim().isEmpty()) {
                    map.put("Accept-Language", language);
                }
            }
            // Request headers are merged after the defaults, so a request that sets User-Agent or
            // Accept-Language overrides the device value.
            Map map2 = request.headers;
            if (map2 != null) {
                map.putAll(map2);
            }
            try {
                URL url = new URL(str);
                String protocol = url.getProtocol();
                if (protocol != null && protocol.equalsIgnoreCase("https")) {
                    try {
                        com.adobe.marketing.mobile.services.HttpConnection urlConnection = new com.adobe.marketing.mobile.services.HttpConnection(url);
                        // If this call returns false, the connection stays null and the callback
                        // receives null.
                        if (urlConnection.setRequestMethod(request.method)) {
                            urlConnection.setRequestProperties(map);
                            // The request's timeout values are multiplied by 1000 before being
                            // applied, so a value of 5 is passed on as 5000.
                            urlConnection.setConnectTimeout(request.connectTimeout * 1000);
                            urlConnection.setReadTimeout(request.readTimeout * 1000);
                            connection = urlConnection.connect(request.body);
                        }
                    } catch (IOException | SecurityException e) {
                        // An I/O or security failure during setup leaves connection null; the URL
                        // and the failure message are written at DEBUG level.
                        MobileCore.k(LoggingMode.DEBUG, "f", String.format("Could not create a connection to URL (%s) [%s]",
                                str, e.getLocalizedMessage() != null ? e.getLocalizedMessage() : e.getMessage()));
                    }
                }
            } catch (MalformedURLException e) {
                MobileCore.k(LoggingMode.DEBUG, "f", String.format("Could not connect, invalid URL (%s) [%s]!!", str, e));
            }
        } else {
            MobileCore.k(LoggingMode.DEBUG, "f", String.format("Invalid URL (%s), only HTTPS protocol is supported", str));
        }
        com.adobe.marketing.mobile.services.NetworkCallback callback = (com.adobe.marketing.mobile.services.NetworkCallback) this.secondary;
        // Exactly one party ends up owning the connection: the callback if one was given,
        // otherwise it is closed here so it is not left open.
        if (callback != null) {
            callback.call(connection);
        } else if (connection != null) {
            connection.close();
        }
    }

    /**
     * Task 5 reads secondary as the incoming message, primary as the Context and target as a
     * CountDownLatch that is passed to a listener on the send result. The message id is taken from
     * "google.message_id", with "message_id" as fallback. If both are missing or empty, an
     * already-resolved null result stands in, so the listener is still attached.
     */
    private final void acknowledgeMessage() {
        AsyncResult result;
        IncomingMessage message = (IncomingMessage) this.secondary;
        String stringExtra = message.intent.getStringExtra("google.message_id");
        if (TextUtils.isEmpty(stringExtra != null ? stringExtra : message.intent.getStringExtra("message_id"))) {
            result = Guards.resolved(null);
        } else {
            Bundle bundle = new Bundle();
            Intent intent = message.intent;
            String stringExtra2 = intent.getStringExtra("google.message_id");
            bundle.putString("google.message_id", stringExtra2 != null ? stringExtra2 : intent.getStringExtra("message_id"));
            Intent intent2 = message.intent;
            // The product id is copied only when the extra exists, so an absent extra is never
            // sent as a real 0.
            Integer numValueOf = intent2.hasExtra("google.product_id") ? Integer.valueOf(intent2.getIntExtra("google.product_id", 0)) : null;
            if (numValueOf != null) {
                bundle.putInt("google.product_id", numValueOf.intValue());
            }
            Context context = (Context) this.primary;
            bundle.putBoolean("supports_message_handled", true);
            final MessengerClient client = MessengerClient.getInstance(context);
            int requestId;
            // The counter is read and incremented under the client's lock, so concurrent
            // acknowledgements never share a request id.
            synchronized (client) {
                requestId = client.nextRequestId++;
            }
            result = client.send(new MessageRequest(requestId, 2, bundle, 0));
        }
        final CountDownLatch countDownLatch = (CountDownLatch) this.target;
        // The listener is registered with the direct executor, so it runs on whichever thread
        // completes the result, or at once if the result is already resolved.
        result.addListener(MessagingExecutors.DIRECT, new TypedDelegate(22, countDownLatch));
    }

    /**
     * Task 7 reads target as the referrer connection that holds the package name and primary as
     * the remote service. The package name goes into a Bundle, which is written to a Parcel and
     * sent as transaction 1 through the proxy. A null reply Bundle is logged, and any exception
     * from the exchange is caught and logged with its message.
     */
    private final void requestInstallReferrer() {
        InstallReferrerConnection referrerConnection = (InstallReferrerConnection) this.target;
        String packageName = referrerConnection.A;
        q1_2 service = referrerConnection.C.a;
        o1_2 scheduler = service.Z;
        q1_2.h(scheduler);
        scheduler.y();
        Bundle bundle = new Bundle();
        bundle.putString("package_name", packageName);
        InstallReferrerService referrerService = (InstallReferrerService) this.primary;
        try {
            BaseProxy proxy = (InstallReferrerServiceProxy) referrerService;
            Parcel data = proxy.obtainData();
            x_2.c(data, bundle);
            Parcel reply = proxy.transact(data, 1);
            Bundle response = (Bundle) x_2.a(reply, Bundle.CREATOR);
            reply.recycle();
            if (response == null) {
                v0_2 logger = service.Y;
                q1_2.h(logger);
                logger.R.b("Install Referrer Service returned a null response");
            }
        } catch (Exception e4) {
            v0_2 logger = service.Y;
            q1_2.h(logger);
            logger.R.c(e4.getMessage(), "Exception occurred while retrieving the Install Referrer");
        }
        o1_2 scheduler2 = service.Z;
        q1_2.h(scheduler2);
        scheduler2.y();
    }

    // Applies the client's upload result to the queued batch: delete on success, back off or retry otherwise.
    private final void updateBatchUploadStatus() {
        v1_2 serviceImpl = (v1_2) this.primary;
        n4_2 appInfo = (n4_2) this.secondary;
        ClientUploadStatus uploadStatus = (ClientUploadStatus) this.target;
        e4_2 engine = serviceImpl.e;
        engine.f();
        String appId = appInfo.A;
        // An app info with a null id stops here, before any database work.
        Guards.checkNotNull(appId);
        MeasurementConfig config = engine.e0();
        ConfigFlag flag = g0_2.P0;
        // When this config flag is off, the status is ignored entirely. The same flag is checked
        // again on the database side before querying.
        if (!config.M(null, flag)) {
            return;
        }
        ButtonUtils.check(engine);
        n_2 database = engine.D;
        e4_2.J(database);
        long rowId = uploadStatus.A;
        QueuedBatch batch = null;
        if (((q1_2) database.A).U.M(null, flag)) {
            database.y();
            database.z();
            Cursor cursor = null;
            try {
                // The query matches on rowId with a limit of "1". The getX indexes below follow
                // this projection order, so adding or reordering columns means updating every
                // index.
                cursor = database.u0()
                        .query("upload_queue",
                                new String[]{"rowId", "app_id", "measurement_batch", "upload_uri",
                                        "upload_headers", "upload_type", "retry_count", "creation_timestamp",
                                        "associated_row_id", "last_upload_timestamp"}, "rowId=?",
                                new String[]{String.valueOf(rowId)}, null, null, null, "1");
                if (cursor.moveToFirst()) {
                    String batchAppId = cursor.getString(1);
                    Guards.checkNotNull(batchAppId);
                    byte[] blob = cursor.getBlob(2);
                    String uploadUri = cursor.getString(3);
                    String uploadHeaders = cursor.getString(4);
                    int uploadType = cursor.getInt(5);
                    int retryCount = cursor.getInt(6);
                    long creationTimestamp = cursor.getLong(7);
                    long associatedRowId = cursor.getLong(8);
                    long lastUploadTimestamp = cursor.getLong(9);
                    batch = database.c0(batchAppId, rowId, blob, uploadUri, uploadHeaders, uploadType, retryCount,
                            creationTimestamp, associatedRowId, lastUploadTimestamp);
                }
            } catch (SQLiteException e) {
                v0_2 logger = ((q1_2) database.A).Y;
                q1_2.h(logger);
                logger.R.d(rowId, e, "Error to querying MeasurementBatch from upload_queue. rowId");
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        if (batch == null) {
            v0_2 logger = engine.g();
            Long boxedRowId = rowId;
            logger.Y.d(appId, boxedRowId, "[sgtm] Queued batch doesn't exist. appId, rowId");
            return;
        }
        int successCode = zzme.SUCCESS.zza();
        // Backoff state is keyed by the batch's destination, so every batch bound for the same
        // destination shares one entry.
        HashMap map = engine.N0;
        int status = uploadStatus.C;
        String destination = batch.c;
        if (status == successCode) {
            // A success for a destination clears its backoff entry, so later batches to that
            // destination are not held back by an old failure.
            if (map.containsKey(destination)) {
                map.remove(destination);
            }
            n_2 database2 = engine.D;
            e4_2.J(database2);
            Long boxedRowId = rowId;
            database2.M(boxedRowId);
            engine.g().w0.d(appId, boxedRowId, "[sgtm] queued batch deleted after successful client upload. appId, rowId");
            // A positive signal row id names a companion row to promote alongside this success;
            // zero or a negative value means there is none.
            long signalRowId = uploadStatus.D;
            if (signalRowId > 0L) {
                n_2 database3 = engine.D;
                e4_2.J(database3);
                q1_2 service = (q1_2) database3.A;
                if (service.U.M(null, flag)) {
                    database3.y();
                    database3.z();
                    Long boxedSignalRowId = signalRowId;
                    Guards.checkNotNull(boxedSignalRowId);
                    ContentValues values = new ContentValues();
                    values.put("upload_type", Integer.valueOf(zzmf.GOOGLE_SIGNAL.zza()));
                    service.w0.getClass();
                    values.put("creation_timestamp", Long.valueOf(System.currentTimeMillis()));
                    try {
                        // The update matches row id, app id and the pending type together, so it
                        // only promotes a row that still belongs to this app and is still pending.
                        // Any affected count other than 1 is logged, not thrown.
                        if (database3.u0()
                                .update("upload_queue", values, "rowid=? AND app_id=? AND upload_type=?",
                                        new String[]{String.valueOf(signalRowId), appId,
                                                String.valueOf(zzmf.GOOGLE_SIGNAL_PENDING.zza())}) != 1L) {
                            v0_2 logger = service.Y;
                            q1_2.h(logger);
                            logger.Y.d(appId, boxedSignalRowId, "Google Signal pending batch not updated. appId, rowId");
                        }
                    } catch (SQLiteException e) {
                        v0_2 logger = ((q1_2) database3.A).Y;
                        q1_2.h(logger);
                        logger.R.e("Failed to update google Signal pending batch. appid, rowId", appId, Long.valueOf(signalRowId), e);
                        // Unlike the read above, an error in this update is logged and then
                        // rethrown, so the whole task fails.
                        throw e;
                    }
                }
                v0_2 logger = engine.g();
                logger.w0.d(appId, Long.valueOf(signalRowId), "[sgtm] queued Google Signal batch updated. appId, signalRowId");
                // This runs after the signal-row handling for this app whether or not the update
                // matched any row.
                engine.W(appId);
            }
        } else {
            if (status == zzme.BACKOFF.zza()) {
                d4_2 backoff = (d4_2) map.get(destination);
                // The first backoff for a destination stores a new entry. Later ones increment
                // that entry's counter field and recompute the value that is read just below as
                // nextRetry.
                if (backoff == null) {
                    backoff = new d4_2(engine);
                    map.put(destination, backoff);
                } else {
                    backoff.b++;
                    backoff.c = backoff.a();
                }
                long nextRetry = backoff.c;
                ((DefaultClock) engine.n()).getClass();
                // This is the number of milliseconds until nextRetry, logged in whole seconds. For
                // example, a nextRetry 45,500 ms ahead logs 45 because of integer division.
                long delay = nextRetry - System.currentTimeMillis();
                v0_2 logger = engine.g();
                logger.w0.e("[sgtm] Putting sGTM server in backoff mode. appId, destination, nextRetryInSeconds",
                        appId, destination, Long.valueOf(delay / 1000L));
            }
            // This runs for every non-success status, BACKOFF included, and always uses the row id
            // carried in the upload status.
            n_2 database2 = engine.D;
            e4_2.J(database2);
            Long boxedRowId = uploadStatus.A;
            database2.P(boxedRowId);
            engine.g().w0.d(appId, boxedRowId,
                    "[sgtm] increased batch retry count after failed client upload. appId, rowId");
        }
    }

    /**
     * Task 14 reads primary as an AtomicReference that is both the result slot and the monitor a
     * waiting thread blocks on. The reference receives the id from the remote service, or null
     * when analytics storage consent is denied. A non-null id is also cached in two other places.
     * The notify in finally wakes one waiter on every path; after a RemoteException or with no
     * remote, the reference keeps whatever it held before.
     */
    private final void fetchAppInstanceId() {
        AtomicReference atomicReference = (AtomicReference) this.primary;
        synchronized (atomicReference) {
            try {
                i3_2 serviceClient = (i3_2) this.target;
                q1_2 service = (q1_2) serviceClient.A;
                d1_2 storage = service.X;
                q1_2.e(storage);
                // Consent is checked before the remote service is touched, so no id is requested
                // without it.
                if (storage.G().k(zzjw.ANALYTICS_STORAGE)) {
                    MeasurementRemoteService remote = serviceClient.I;
                    if (remote == null) {
                        v0_2 logger = service.Y;
                        q1_2.h(logger);
                        logger.R.b("Failed to get app instance id");
                    } else {
                        n4_2 appInfo = (n4_2) this.secondary;
                        Guards.checkNotNull(appInfo);
                        atomicReference.set(remote.k(appInfo));
                        String str = (String) atomicReference.get();
                        // A null id from the service is still stored in the reference but is not
                        // copied into the two cached places.
                        if (str != null) {
                            n2_2 screen = ((q1_2) serviceClient.A).y0;
                            q1_2.f(screen);
                            screen.U.set(str);
                            d1_2 storage2 = service.X;
                            q1_2.e(storage2);
                            storage2.X.k(str);
                        }
                        // This runs after any completed remote call, even when the id came back
                        // null.
                        serviceClient.O();
                    }
                } else {
                    v0_2 logger = service.Y;
                    q1_2.h(logger);
                    logger.t0.b("Analytics storage consent denied; will not get app instance id");
                    n2_2 screen = ((q1_2) serviceClient.A).y0;
                    q1_2.f(screen);
                    screen.U.set(null);
                    d1_2 storage2 = service.X;
                    q1_2.e(storage2);
                    storage2.X.k(null);
                    atomicReference.set(null);
                }
            } catch (RemoteException e) {
                v0_2 logger = ((q1_2) ((i3_2) this.target).A).Y;
                q1_2.h(logger);
                logger.R.c(e, "Failed to get app instance id");
            } finally {
                // Object.notify requires holding the monitor, which is why the whole body sits
                // inside synchronized on the same reference.
                atomicReference.notify();
            }
        }
    }

    // Runs the task selected by taskId.
    @Override // java.lang.Runnable
    public final void run() {
        // Every case casts the fields to the types its caller supplied. A break inside a try or an
        // if branch leaves the whole switch immediately.
        switch (this.taskId) {
            case 0:
                applyTypeface();
                break;
            case 1:
                ((ValueConsumer) this.primary).accept(this.secondary);
                break;
            case 2:
                callAndPost();
                break;
            case 3: {
                // Task 3 comes from the three-argument constructor, which checks only the
                // processor for null.
                WorkProcessor processor = (WorkProcessor) this.primary;
                StartToken token = (StartToken) this.secondary;
                RuntimeOptions options = (RuntimeOptions) this.target;
                processor.startWork(token, options);
                break;
            }
            case 4:
                openConnection();
                break;
            case 5:
                acknowledgeMessage();
                break;
            case 6: {
                SlotHolder lifecycleState = (SlotHolder) this.target;
                // The stored level is replayed in order. Any level above 0 calls create with the
                // saved sub-Bundle keyed by secondary, or null if no Bundle was saved. Level 2
                // adds start, 3 adds resume, 4 adds stop and 5 adds destroy. So a level of 3 runs
                // create, start and resume, in that order.
                if (lifecycleState.A > 0) {
                    LifecycleCallback callback = (LifecycleCallback) this.primary;
                    Bundle bundle2 = (Bundle) lifecycleState.D;
                    callback.create(bundle2 != null ? bundle2.getBundle((String) this.secondary) : null);
                }
                if (lifecycleState.A >= 2) {
                    ((LifecycleCallback) this.primary).start();
                }
                if (lifecycleState.A >= 3) {
                    ((LifecycleCallback) this.primary).resume();
                }
                if (lifecycleState.A >= 4) {
                    ((LifecycleCallback) this.primary).stop();
                }
                if (lifecycleState.A >= 5) {
                    ((LifecycleCallback) this.primary).destroy();
                }
                break;
            }
            case 7:
                requestInstallReferrer();
                break;
            case 8:
                updateBatchUploadStatus();
                break;
            case 9: {
                // Task 9 first calls the engine's f(). It then sends the property to R when g() on
                // its D field is non-null and to M otherwise, passing secondary as the app info.
                v1_2 serviceImpl = (v1_2) this.target;
                serviceImpl.e.f();
                ConditionalUserProperty property = (ConditionalUserProperty) this.primary;
                if (property.D.g() != null) {
                    serviceImpl.e.R(property, (n4_2) this.secondary);
                    break;
                } else {
                    serviceImpl.e.M(property, (n4_2) this.secondary);
                    break;
                }
            }
            case 10: {
                t_2 event = (t_2) this.primary;
                n4_2 appInfo = (n4_2) this.secondary;
                v1_2 serviceImpl = (v1_2) this.target;
                serviceImpl.getClass();
                e4_2 engine = serviceImpl.e;
                if ("_cmp".equals(event.A)) {
                    EventParams params = event.C;
                    if (params != null) {
                        BaseBundle baseBundle = params.A;
                        if (baseBundle.size() != 0) {
                            String string = baseBundle.getString("_cis");
                            if ("referrer broadcast".equals(string) || "referrer API".equals(string)) {
                                engine.g().u0.c(event.toString(), "Event has been filtered ");
                                event = new t_2("_cmpx", params, event.D, event.I);
                            }
                        }
                    }
                }
                String str = event.A;
                // While this flag reads false, events are logged straight through R without
                // evaluation if the app id is empty, there is no config entry, or the entry's q()
                // is 0. When the flag reads true, this pre-check is skipped and only the evaluator
                // lookup below decides.
                if (!((Boolean) g0_2.n1.a(null)).booleanValue()) {
                    k1_2 configStore = engine.A;
                    e4_2.J(configStore);
                    String str2 = appInfo.A;
                    if (TextUtils.isEmpty(str2)) {
                        serviceImpl.R(event, appInfo);
                        break;
                    }
                    EvaluatorConfig eesConfig = (EvaluatorConfig) configStore.X.getOrDefault(str2, null);
                    if (eesConfig == null || eesConfig.q() == 0) {
                        serviceImpl.R(event, appInfo);
                        break;
                    }
                    engine.g().w0.c(str2, "EES config found for");
                }
                k1_2 configStore2 = engine.A;
                i4_2 utils = engine.U;
                e4_2.J(configStore2);
                String str3 = appInfo.A;
                EventEvaluator evaluator = null;
                // An empty app id never looks up an evaluator, so its events also go straight to
                // R.
                if (!TextUtils.isEmpty(str3)) {
                    evaluator = (EventEvaluator) configStore2.Z.b(str3);
                }
                if (evaluator == null) {
                    engine.g().w0.c(appInfo.A, "EES not loaded for");
                    serviceImpl.R(event, appInfo);
                    break;
                }
                boolean applied = false;
                // The event name is mapped through NameMapper first. If the mapping returns null,
                // the original name is used.
                try {
                    e4_2.J(utils);
                    Map mapE0 = i4_2.e0(event.C.g(), true);
                    String mappedName = NameMapper.map(str, EventNames.c, EventNames.a);
                    applied = evaluator.b(new b_2(mappedName == null ? str : mappedName, event.I, mapE0));
                } catch (EvaluationException unused) {
                    engine.g().R.d(appInfo.C, str, "EES error. appId, eventName");
                }
                if (!applied) {
                    engine.g().w0.c(str, "EES was not applied to event");
                    serviceImpl.R(event, appInfo);
                    break;
                }
                EventState state = evaluator.c;
                // If evaluation changed the event, the edited form is logged instead of the
                // original; otherwise the original goes through as it is. Either way, exactly one
                // version of the main event is logged.
                if (!((b_2) state.current).equals((b_2) state.original)) {
                    engine.g().w0.c(str, "EES edited event");
                    e4_2.J(utils);
                    serviceImpl.R(i4_2.W((b_2) state.current), appInfo);
                } else {
                    serviceImpl.R(event, appInfo);
                }
                // Events the evaluator created are logged after the main event, in list order,
                // each with the same app info.
                if (!((List) state.created).isEmpty()) {
                    for (b_2 createdEvent : (List<b_2>) state.created) {
                        engine.g().w0.c(createdEvent.a, "EES logging created event");
                        e4_2.J(utils);
                        serviceImpl.R(i4_2.W(createdEvent), appInfo);
                    }
                }
                break;
            }
            case 11: {
                v1_2 serviceImpl = (v1_2) this.target;
                // Task 11 calls the engine's f() and then hands the event in primary and the
                // string in secondary to p().
                serviceImpl.e.f();
                serviceImpl.e.p((t_2) this.primary, (String) this.secondary);
                break;
            }
            case 12: {
                v1_2 serviceImpl = (v1_2) this.target;
                serviceImpl.e.f();
                UserAttribute attribute = (UserAttribute) this.primary;
                // Task 12 works like task 9: when g() on the attribute is non-null it goes to T,
                // otherwise only its C field goes to N, each with secondary as the app info.
                if (attribute.g() != null) {
                    serviceImpl.e.T(attribute, (n4_2) this.secondary);
                    break;
                } else {
                    serviceImpl.e.N(attribute.C, (n4_2) this.secondary);
                    break;
                }
            }
            case 13: {
                // Task 13 forwards the upload status to the remote service. With no remote, the
                // data is dropped and logged. A RemoteException is logged with the row id, and O()
                // runs only after a successful call.
                i3_2 serviceClient = (i3_2) this.primary;
                n4_2 appInfo = (n4_2) this.secondary;
                ClientUploadStatus uploadStatus = (ClientUploadStatus) this.target;
                MeasurementRemoteService remote = serviceClient.I;
                if (remote != null) {
                    try {
                        remote.H(appInfo, uploadStatus);
                        serviceClient.O();
                        break;
                    } catch (RemoteException e4) {
                        v0_2 logger = ((q1_2) serviceClient.A).Y;
                        q1_2.h(logger);
                        logger.R.d(uploadStatus.A, e4, "[sgtm] Failed to update batch upload status, rowId, exception");
                        break;
                    }
                } else {
                    v0_2 logger = ((q1_2) serviceClient.A).Y;
                    q1_2.h(logger);
                    logger.R.b("[sgtm] Discarding data. Failed to update batch upload status.");
                    break;
                }
            }
            case 14:
                fetchAppInstanceId();
                break;
            // Task 15 mirrors fetchAppInstanceId but delivers the id through the receiver in
            // secondary instead of a shared reference, reading primary as the app info. The
            // finally block always passes the id to the receiver, so it gets null on denied
            // consent, with no remote, or after a RemoteException.
            case 15: {
                String appInstanceId = null;
                try {
                    i3_2 serviceClient = (i3_2) this.target;
                    q1_2 service = (q1_2) serviceClient.A;
                    d1_2 storage = service.X;
                    q1_2.e(storage);
                    boolean granted = storage.G().k(zzjw.ANALYTICS_STORAGE);
                    d1_2 storage2 = service.X;
                    v0_2 logger = service.Y;
                    if (!granted) {
                        q1_2.h(logger);
                        logger.t0.b("Analytics storage consent denied; will not get app instance id");
                        n2_2 screen = ((q1_2) serviceClient.A).y0;
                        q1_2.f(screen);
                        screen.U.set(null);
                        q1_2.e(storage2);
                        storage2.X.k(null);
                    } else {
                        MeasurementRemoteService remote = serviceClient.I;
                        if (remote != null) {
                            n4_2 appInfo = (n4_2) this.primary;
                            Guards.checkNotNull(appInfo);
                            appInstanceId = remote.k(appInfo);
                            if (appInstanceId != null) {
                                n2_2 screen = ((q1_2) serviceClient.A).y0;
                                q1_2.f(screen);
                                screen.U.set(appInstanceId);
                                q1_2.e(storage2);
                                storage2.X.k(appInstanceId);
                            }
                            serviceClient.O();
                        } else {
                            q1_2.h(logger);
                            logger.R.b("Failed to get app instance id");
                        }
                    }
                } catch (RemoteException e9) {
                    v0_2 logger = ((q1_2) ((i3_2) this.target).A).Y;
                    q1_2.h(logger);
                    logger.R.c(e9, "Failed to get app instance id");
                } finally {
                    BundleReceiver receiver = (BundleReceiver) this.secondary;
                    AppInstanceIdReporter callbacks = ((q1_2) ((i3_2) this.target).A).u0;
                    q1_2.e(callbacks);
                    callbacks.a0(appInstanceId, receiver);
                }
                break;
            }
            case 16: {
                JobServiceCallback jobCallback = (JobServiceCallback) this.primary;
                v0_2 logger = (v0_2) this.secondary;
                JobParameters jobParameters = (JobParameters) this.target;
                // Task 16 logs that the last upload request was processed, then passes the job
                // parameters in target to c() on the callback's C field.
                logger.w0.b("AppMeasurementJobService processed last upload request.");
                ((UploadJob) jobCallback.C).c(jobParameters);
                break;
            }
            case 17: {
                View view = (View) this.secondary;
                if (view != null) {
                    ((ViewHandler) this.target).getClass();
                    break;
                }
                break;
            }
            case 18: {
                // Handles a secure storage method call.
                boolean resetOnError = false;
                try {
                    ((StoragePlugin) this.target).store.options = (Map) ((Map) ((CallData) this.primary).arguments).get("options");
                    // This is computed before dispatch. If the options step above throws, the flag
                    // is still false, and the failure is reported as an error rather than
                    // triggering a reset.
                    resetOnError = StoragePlugin.shouldResetOnError((StoragePlugin) this.target, (CallData) this.primary);
                    String method = ((CallData) this.primary).method;
                    switch (method) {
                        case "delete": {
                            String key = StoragePlugin.getKey((StoragePlugin) this.target, (CallData) this.primary);
                            SecureStore store = ((StoragePlugin) this.target).store;
                            store.ensureInitialized();
                            SharedPreferences.Editor editorEdit = ((SharedPreferences) store.preferences).edit();
                            editorEdit.remove(key);
                            // SharedPreferences.apply returns before the change reaches disk, so
                            // success is reported without waiting for the write.
                            editorEdit.apply();
                            ((CallResult) this.secondary).success(null);
                            break;
                        }
                        case "containsKey": {
                            String key = StoragePlugin.getKey((StoragePlugin) this.target, (CallData) this.primary);
                            SecureStore store = ((StoragePlugin) this.target).store;
                            store.ensureInitialized();
                            // This reports presence only; the stored value is never read or
                            // decoded.
                            boolean zContains = ((SharedPreferences) store.preferences).contains(key);
                            ((CallResult) this.secondary).success(Boolean.valueOf(zContains));
                            break;
                        }
                        case "write": {
                            String key = StoragePlugin.getKey((StoragePlugin) this.target, (CallData) this.primary);
                            StoragePlugin plugin = (StoragePlugin) this.target;
                            CallData call = (CallData) this.primary;
                            plugin.getClass();
                            String value = (String) ((Map) call.arguments).get("value");
                            // A missing or null "value" argument is reported as an error with code
                            // "null" and nothing is written.
                            if (value == null) {
                                ((CallResult) this.secondary).error("null", null, null);
                            } else {
                                ((StoragePlugin) this.target).store.write(key, value);
                                ((CallResult) this.secondary).success(null);
                            }
                            break;
                        }
                        case "deleteAll":
                            ((StoragePlugin) this.target).store.deleteAll();
                            ((CallResult) this.secondary).success(null);
                            break;
                        case "read": {
                            String key = StoragePlugin.getKey((StoragePlugin) this.target, (CallData) this.primary);
                            SecureStore store = ((StoragePlugin) this.target).store;
                            store.ensureInitialized();
                            // A missing key returns null through success rather than an error. An
                            // existing value goes through decode unless the store keeps plain
                            // values.
                            if (((SharedPreferences) store.preferences).contains(key)) {
                                SecureStore store2 = ((StoragePlugin) this.target).store;
                                store2.ensureInitialized();
                                String string = ((SharedPreferences) store2.preferences).getString(key, null);
                                if (!store2.storesPlainValues()) {
                                    string = store2.decode(string);
                                }
                                ((CallResult) this.secondary).success(string);
                                break;
                            } else {
                                ((CallResult) this.secondary).success(null);
                                break;
                            }
                        }
                        case "readAll":
                            ((CallResult) this.secondary).success(((StoragePlugin) this.target).store.readAll());
                            break;
                        default:
                            ((CallResult) this.secondary).notImplemented();
                            break;
                    }
                } catch (FileNotFoundException e10) {
                    Log.i("Creating sharedPrefs", e10.getLocalizedMessage());
                } catch (Exception e11) {
                    // With resetOnError set, any failure wipes the whole store and reports success
                    // with "Data has been reset". Otherwise the error carries the method name and
                    // the full stack trace as its details.
                    if (resetOnError) {
                        ((StoragePlugin) this.target).store.deleteAll();
                        ((CallResult) this.secondary).success("Data has been reset");
                    } else {
                        StringWriter stringWriter = new StringWriter();
                        e11.printStackTrace(new PrintWriter(stringWriter));
                        ((CallResult) this.secondary).error("Exception encountered", ((CallData) this.primary).method, stringWriter.toString());
                    }
                }
                break;
            }
            default:
                // Initialization runs under the shared InitRunnable.LOCK so concurrent init tasks
                // cannot overlap. Success is reported only after the lock is released.
                synchronized (InitRunnable.LOCK) {
                    InitRunnable.initialize((InitRunnable) this.target, (InitArguments) this.primary);
                }
                ((CallResult) this.secondary).success(null);
                break;
        }
    }

    /**
     * Same three roles as the first constructor, but in the order primary, secondary, target, with
     * the task id last.
     */
    public TaskRunnable(Object obj, Object obj2, Object obj3, int i) {
        this.taskId = i;
        this.primary = obj;
        this.secondary = obj2;
        this.target = obj3;
    }

    /**
     * Always builds task 3. Only the processor is checked for null, so a null token or null
     * options reach startWork unchanged.
     */
    public TaskRunnable(WorkProcessor processor, StartToken token, RuntimeOptions options) {
        this.taskId = 3;
        ParameterChecks.checkNotNull(processor, "processor");
        this.primary = processor;
        this.secondary = token;
        this.target = options;
    }
}
