/*
 * Gathers stateless helpers in one class: JSON request builders for Google Pay readiness and
 * payment requests and for Mastercard gateway session and authentication calls, reading of HTTP
 * error bodies, okhttp protocol encoding, reflection listings of declared fields and methods, a
 * location lookup that picks a service call by advertised feature, and media helpers that map
 * metadata MIME types to decoders and build track selections. Each payment entry point reads a
 * params JSONObject, builds its request JSON with createCardPaymentMethod, gets a client from
 * createPaymentsClient and reports through the given ResultContext or a callback wrapping it.
 * removeUnloadableClasses prunes a class-name set in place, and the listing methods rethrow
 * ClassNotFoundException, so pruning the same set first keeps them from failing. The class holds
 * no fields, so every instance behaves the same.
 */
package com.brirara.android;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.media.MediaDrmException;
import android.os.Parcel;
import android.util.Log;

import bandwidth.BandwidthEstimator;

import base.MetadataDecoder;

import binder.ServiceProxy;


import calls.ClientCall;


import clients.AnyClient;
import clients.ServiceClient;


import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.Wallet;
import com.google.common.collect.ImmutableList;
import com.sylatix.gateway.android.sdk.AuthenticationHandler;
import com.sylatix.gateway.android.sdk.GatewayAPI;
import com.sylatix.gateway.android.sdk.GatewayMap;
import com.sylatix.gateway.android.sdk.GooglePayHandler;
import com.sylatix.gateway.android.sdk.Session;

import components.Id3MetadataDecoder;

import crypto.DecryptionConfig;

import decoders.PayloadDecoder;

import drm.DrmBackend;
import drm.LicenseRequest;
import drm.ProvisioningRequest;

import events.EventListener;

import extractor.ExtractorSource;
import extractor.SeekIndex;
import extractor.UnseekableIndex;

import features.ApiFeature;

import googlepay.AuthenticationCallbackImpl;
import googlepay.GatewayResultCallback;
import googlepay.PaymentCheckListener;
import googlepay.ResultContext;

import icy.IcyDecoder;

import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import listeners.ListenerTarget;

import location.LocationQuery;


import media.MediaTrackGroup;
import media.TrackFormat;

import metadata.DecoderFactory;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Protocol;
import okhttp3.internal.platform.Platform;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;


import scte.SpliceDecoder;

import seeking.StreamSeeker;

import selection.AdaptiveSelection;
import selection.BaseSelection;
import selection.FixedSelection;
import selection.Selection;
import selection.SelectionDefinition;
import selection.SelectionFactory;



import timing.TimeSource;

/**
 * Acts at once as a location call, seeker, selection factory, listener target, DRM backend,
 * decoder factory and logger; the DRM, seeking and extractor overrides near the end do no work or
 * throw, so any code given this object in those roles gets no keys, no seeking and no data.
 */
public final class SdkSession implements ClientCall, com.google.android.gms.measurement.internal.ValueLookup, StreamSeeker, SelectionFactory, ListenerTarget, DrmBackend, DecoderFactory, HttpLoggingInterceptor.Logger {

    /**
     * Shared instance; because the class has no fields, it is interchangeable with any object
     * built by the constructors below.
     */
    public static final SdkSession INSTANCE = new SdkSession();

    /**
     * The arguments are ignored; the resulting object is identical to one from the no-argument
     * constructor.
     */
    public SdkSession(String text, int first, int second) {}

    public SdkSession(String text, int first, int second, int third) {}

    public SdkSession() {}

    /**
     * Validates the environment code before building the client: 0 passes unchanged, 1, 2, 3 and
     * 23 are accepted, and any other value throws, so 5 fails with "Invalid environment value 5".
     * The callers in this class pass only 1 or 3.
     */
    public static PaymentsClient createPaymentsClient(Context activity, int environment) {
        int env = environment;
        Wallet.WalletOptions.Builder builder = new Wallet.WalletOptions.Builder();
        if (env != 0) {
            if (env != 0) {
                if (env != 2 && env != 1 && env != 23 && env != 3) {
                    String message = String.format(Locale.US, "Invalid environment value %d", Integer.valueOf(env));
                    throw new IllegalArgumentException(message);
                }
            } else {
                env = 0;
            }
        }
        // The validated code is copied into the builder, and WalletSettings is built from that
        // builder, so the builder must be filled before the constructor call.
        builder.setEnvironment(env);
        Wallet.WalletOptions walletOptions = builder.build();
        return Wallet.getPaymentsClient(activity, walletOptions);
    }

    /**
     * Rejects a null message through Intrinsics.checkNotNullParameter before anything is logged.
     */
    public void log(String msg) {
        Intrinsics.checkNotNullParameter(msg, "message");
        Platform platform = Platform.get();
        platform.log(msg, Platform.INFO, null);
    }

    /**
     * Builds one CARD entry for allowedPaymentMethods; assuranceDetailsRequired is always set to
     * true, and the billing fields appear only when billingAddressRequired is true, so the phone
     * flag is ignored otherwise.
     */
    public static JSONObject createCardPaymentMethod(
        JSONArray authMethods,
        JSONArray cardNetworks,
        boolean billingAddressRequired,
        String billingAddressFormat,
        boolean billingAddressPhoneNumberRequired
    ) throws JSONException {
        JSONObject method = new JSONObject();
        method.put("type", "CARD");
        JSONObject restrictions = new JSONObject()
            .put("allowedAuthMethods", authMethods)
            .put("allowedCardNetworks", cardNetworks)
            .put("assuranceDetailsRequired", true);

        if (billingAddressRequired) {
            restrictions.put("billingAddressRequired", true);
            JSONObject billingParams = new JSONObject();
            // Only MIN or FULL, in any letter case, produces a format key, normalised to upper
            // case: "full" becomes "FULL", while null or "PARTIAL" leaves billingParams without a
            // format.
            if ("MIN".equalsIgnoreCase(billingAddressFormat) || "FULL".equalsIgnoreCase(billingAddressFormat)) {
                billingParams.put("format", billingAddressFormat.toUpperCase());
            }
            if (billingAddressPhoneNumberRequired) {
                billingParams.put("phoneNumberRequired", billingAddressPhoneNumberRequired);
            }
            // billingAddressParameters is added whenever billing is required, even when it ends up
            // an empty object because the format was not recognised and no phone number was asked
            // for.
            restrictions.put("billingAddressParameters", billingParams);
        }
        method.put("parameters", restrictions);

        return method;
    }

    /**
     * Accepts the same five MIME types that createMetadataDecoder handles; a null sampleMimeType
     * matches none of the equals calls and gives false.
     */
    public boolean isMetadataFormat(TrackFormat format) {
        String mimeType = format.sampleMimeType;
        if ("application/id3".equals(mimeType)
            || "application/x-emsg".equals(mimeType)
            || "application/x-scte35".equals(mimeType)
            || "application/x-icy".equals(mimeType)
            || "application/vnd.dvb.ait".equals(mimeType)
        ) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Every type that isMetadataFormat accepts maps to a decoder here, so checking that first
     * avoids the exception at the end; AIT and emsg share PayloadDecoder and differ only by its
     * constructor argument.
     */
    public MetadataDecoder createMetadataDecoder(TrackFormat format) {
        String mimeType = format.sampleMimeType;
        if (mimeType != null) {
            switch (mimeType) {
                case "application/id3":
                    return new Id3MetadataDecoder(null);
                case "application/vnd.dvb.ait":
                    return new PayloadDecoder(0);
                case "application/x-emsg":
                    return new PayloadDecoder(1);
                case "application/x-icy":
                    return new IcyDecoder();
                case "application/x-scte35":
                    return new SpliceDecoder();
                default:
                    break;
            }
        }
        // Reached both for an unknown type and for a null sampleMimeType, so either case throws
        // IllegalArgumentException.
        throw new IllegalArgumentException(Intrinsics.stringPlus("Attempted to create decoder for unsupported MIME type: ", mimeType));
    }

    @Override
    public void accept(AnyClient googleApi, Object taskCompletionSource) {
        TaskCompletionSource resultSource = (TaskCompletionSource) taskCompletionSource;
        ServiceClient client = (com.google.android.gms.internal.location.LocationClient) googleApi;
        // The same LocationQuery is written into the parcel in both feature paths; the plain
        // fallback sends a parcel with nothing written into it.
        LocationQuery request = new LocationQuery(Long.MAX_VALUE, 0, false, null);

        ApiFeature[] features = client.getAvailableFeatures();
        if (features != null) {
            ApiFeature firstLocationFeatureAvailable = null;
            for (ApiFeature feature : features) {
                if ("location_updates_with_callback".equals(feature.name)) {
                    firstLocationFeatureAvailable = feature;
                    break;
                }
            }
            // A feature that is present but reports a version below 1 is treated like an absent
            // one, so control falls through to the next check.
            if (firstLocationFeatureAvailable != null && firstLocationFeatureAvailable.getVersion() >= 1L) {
                ServiceProxy service = (com.google.android.gms.internal.location.f0_2) client.getService();
                com.google.android.gms.internal.location.LocationCallbackBinder callback = new com.google.android.gms.internal.location.LocationCallbackBinder(resultSource);
                com.google.android.gms.internal.location.LocationReceiver request2 = new com.google.android.gms.internal.location.LocationReceiver(4,
                        null, callback, null, null);
                // The first path writes the query and a second request object that carries the
                // callback; the transaction is one-way, so this method returns before any result
                // arrives.
                Parcel parcel = service.obtainData();
                com.google.android.gms.internal.location.e_2.b(parcel, request);
                com.google.android.gms.internal.location.e_2.b(parcel, request2);
                service.transactOneway(parcel, 90);
                return;
            }
        }

        // Features are read again instead of reusing the earlier array; a null array skips
        // straight to the fallback below.
        ApiFeature[] features2 = client.getAvailableFeatures();
        if (features2 != null) {
            ApiFeature secondLocationFeatureAvailable = null;
            for (ApiFeature feature : features2) {
                if ("get_last_location_with_request".equals(feature.name)) {
                    secondLocationFeatureAvailable = feature;
                    break;
                }
            }
            if (secondLocationFeatureAvailable != null && secondLocationFeatureAvailable.getVersion() >= 1L) {
                ServiceProxy service = (com.google.android.gms.internal.location.f0_2) client.getService();
                com.google.android.gms.internal.location.LocationCallbackBinder callback = new com.google.android.gms.internal.location.LocationCallbackBinder(resultSource);
                Parcel parcel = service.obtainData();
                com.google.android.gms.internal.location.e_2.b(parcel, request);
                // This path passes the callback directly as a binder rather than wrapping it in a
                // second request object.
                parcel.writeStrongBinder(callback);
                service.transactOneway(parcel, 82);
                return;
            }
        }

        // Neither feature is available: fall back to the plain last-location call
        ServiceProxy service = (com.google.android.gms.internal.location.f0_2) client.getService();
        // Unlike the other paths this transaction waits for the reply, so the calling thread
        // blocks until the service answers.
        Parcel reply = service.transactAndRead(service.obtainData(), 7);
        Location location = (Location) com.google.android.gms.internal.location.e_2.a(reply, Location.CREATOR);
        // The reply parcel is recycled only after the Location has been read out of it; recycling
        // first would lose the data.
        reply.recycle();
        resultSource.setResult(location);
    }

    /**
     * Returns an array the same length as definitions, with positions matched by index; null
     * definitions and definitions with no tracks leave null at that index. For definitions [null,
     * tracks [3], tracks [0, 2]] the result is [null, FixedSelection on track 3, AdaptiveSelection
     * over tracks 0 and 2].
     */
    public Selection[] createRenderers(SelectionDefinition[] definitions, BandwidthEstimator bandwidthMeter) {
        // Checkpoints are computed once for all definitions and then fetched by the same index i,
        // so the loop must not reorder or skip positions when it reads them.
        ImmutableList qualityCoordinator = AdaptiveSelection.adaptationCheckpoints(definitions);
        Selection[] obj = new Selection[definitions.length];
        for (int i = 0; i < definitions.length; i = i + 1) {
            SelectionDefinition definition = definitions[i];
            if (definition != null) {
                int[] tracks = definition.tracks;
                if (tracks.length != 0) {
                    BaseSelection selection;
                    if (tracks.length == 1) {
                        // A single track needs no adaptation, so it is fixed and takes no
                        // bandwidth estimator or checkpoints.
                        selection = new FixedSelection(tracks[0], definition.type, definition.group);
                    } else {
                        MediaTrackGroup group = definition.group;
                        int type = definition.type;
                        ImmutableList checkpoints = (ImmutableList) qualityCoordinator.get(i);
                        selection = new AdaptiveSelection(
                            group,
                            tracks,
                            type,
                            bandwidthMeter,
                            10000,
                            25000L,
                            25000L,
                            1279,
                            719,
                            0.7F,
                            0.75F,
                            checkpoints,
                            TimeSource.DEFAULT
                        );
                    }
                    obj[i] = selection;
                }
            }
        }
        return obj;
    }

    /**
     * True only when the java.vm.name system property equals "Dalvik".
     */
    public static boolean isDalvikRuntime() {
        return Intrinsics.areEqual("Dalvik", System.getProperty("java.vm.name"));
    }

    /**
     * Builds a Google Pay payment request in JSON from params and launches it for the activity.
     * Missing required keys such as totalPrice, gateway or cardNetworks throw JSONException before
     * anything is launched; isTestEnvironment true picks environment 3, false picks 1.
     */
    public static void requestGooglePayPayment(JSONObject params, final Activity activity, final ResultContext callback) throws JSONException {
        int environment = params.getBoolean("isTestEnvironment") ? 3 : 1;
        String totalPrice = params.getString("totalPrice");
        String totalPriceStatus = params.getString("totalPriceStatus");
        String currencyCode = params.getString("currencyCode");
        String gateway = params.getString("gateway");
        String gatewayMerchantId = params.getString("gatewayMerchantId");
        JSONArray authMethods = params.getJSONArray("authMethods");
        JSONArray cardNetworks = params.getJSONArray("cardNetworks");
        // optString returns an empty string for a missing key, which emptyToNull turns into null;
        // org.json's put with a null value removes the key, so a missing totalPriceLabel leaves no
        // totalPriceLabel entry in transactionInfo.
        String totalPriceLabel = emptyToNull(params.optString("totalPriceLabel"));
        String checkoutOption = emptyToNull(params.optString("checkoutOption"));
        String transactionId = emptyToNull(params.optString("transactionId"));
        String countryCode = emptyToNull(params.optString("countryCode"));
        String merchantName = emptyToNull(params.optString("merchantName"));
        boolean emailRequired = params.optBoolean("emailRequired", false);
        boolean billingAddressRequired = params.optBoolean("billingAddressRequired", false);
        String billingAddressFormat = emptyToNull(params.optString("billingAddressFormat"));
        boolean billingAddressPhoneNumberRequired = params.optBoolean("billingAddressPhoneNumberRequired", false);
        boolean shippingAddressRequired = params.optBoolean("shippingAddressRequired", false);
        JSONArray shippingAddressAllowedCountryCodes = params.optJSONArray("shippingAddressAllowedCountryCodes");
        boolean shippingAddressPhoneNumberRequired = params.optBoolean("shippingAddressPhoneNumberRequired", false);

        JSONObject root = new JSONObject();

        root.put("apiVersion", 2);
        root.put("apiVersionMinor", 0);

        JSONArray allowedPaymentMethods = new JSONArray();
        // The billing options go into the card method, while email and shipping options go on the
        // root object further down.
        JSONObject cardPaymentMethod = createCardPaymentMethod(authMethods, cardNetworks, billingAddressRequired, billingAddressFormat, billingAddressPhoneNumberRequired);
        JSONObject tokenizationSpecification = (new JSONObject())
                .put("type", "PAYMENT_GATEWAY")
                .put("parameters", (new JSONObject())
                        .put("gateway", gateway)
                        .put("gatewayMerchantId", gatewayMerchantId)
                );
        // The tokenization specification is attached to the card method, so the gateway and
        // merchant id travel with that one allowed payment method.
        cardPaymentMethod.put("tokenizationSpecification", tokenizationSpecification);
        allowedPaymentMethods.put(cardPaymentMethod);
        root.put("allowedPaymentMethods", allowedPaymentMethods);

        JSONObject transactionInfo = (new JSONObject())
                .put("totalPrice", totalPrice)
                .put("totalPriceStatus", totalPriceStatus)
                .put("currencyCode", currencyCode)
                .put("totalPriceLabel", totalPriceLabel)
                .put("transactionId", transactionId)
                .put("checkoutOption", checkoutOption)
                .put("countryCode", countryCode);
        root.put("transactionInfo", transactionInfo);

        // When merchantName is absent it becomes null and is dropped by put, leaving merchantInfo
        // as an empty object that is still added to the root.
        JSONObject merchantInfo = (new JSONObject())
                .put("merchantName", merchantName);
        root.put("merchantInfo", merchantInfo);

        if (emailRequired) {
            root.put("emailRequired", true);
        }

        // Shipping settings are added only when shipping is required; allowedCountryCodes may be
        // null because it comes from optJSONArray, and then put leaves it out.
        if (shippingAddressRequired) {
            JSONObject addressParams = new JSONObject()
                .put("allowedCountryCodes", shippingAddressAllowedCountryCodes);
            if (shippingAddressPhoneNumberRequired) {
                addressParams.put("phoneNumberRequired", shippingAddressPhoneNumberRequired);
            }
            root.put("shippingAddressRequired", true);
            root.put("shippingAddressParameters", addressParams);
        }

        String paymentDataRequestJson = root.toString();
        PaymentDataRequest request = PaymentDataRequest.fromJson(paymentDataRequestJson);
        PaymentsClient client = createPaymentsClient(activity, environment);
        // The pending result is stored on the plugin before the request is launched; moving this
        // after requestData would leave it unset while the request is already under way.
        callback.plugin.pendingResult = callback.result;
        GooglePayHandler.requestData(activity, client, request);
    }

    /**
     * Turns an empty string into null so that later JSON puts omit the key: "" gives null, null
     * stays null, "abc" is returned unchanged.
     */
    public static String emptyToNull(String data) {
        return data == null || data.isEmpty()
                ? null
                : data;
    }

    /**
     * Every session field is read with getString, so a missing id, amount, currency, apiVersion or
     * orderId, or a missing session or payload object, throws JSONException before the gateway is
     * called.
     */
    public static void updateGatewaySession(JSONObject params, ResultContext callback) throws JSONException {
        JSONObject sessionJsonObject = params.getJSONObject("session");
        JSONObject mapJsonObject = params.getJSONObject("payload");
        Session session = new Session(
            sessionJsonObject.getString("id"),
            sessionJsonObject.getString("amount"),
            sessionJsonObject.getString("currency"),
            sessionJsonObject.getString("apiVersion"),
            sessionJsonObject.getString("orderId")
        );
        // The payload is turned back into a string so GatewayMap can build its own map from it;
        // the outcome reaches callback through GatewayResultCallback.
        GatewayAPI.updateSession(session, new GatewayMap(mapJsonObject.toString()), new GatewayResultCallback(callback));
    }

    /**
     * Removes in place every name that classLoader cannot load, so the listing methods below can
     * be called on the same set without hitting ClassNotFoundException. Other loading errors are
     * not caught and propagate.
     */
    public static void removeUnloadableClasses(HashSet registeredClasses, ClassLoader classLoader) {
        HashSet unloadableClasses = new HashSet();
        Iterator<String> it = registeredClasses.iterator();
        while (it.hasNext()) {
            String canonicalName = it.next();
            try {
                classLoader.loadClass(canonicalName);
            } catch (ClassNotFoundException e) {
                Log.d("d1", "Removed from tampering detection: " + canonicalName);
                // Names are collected in a separate set and removed after the loop, because
                // removing from registeredClasses while its iterator is running would throw
                // ConcurrentModificationException.
                unloadableClasses.add(canonicalName);
            }
        }
        registeredClasses.removeAll(unloadableClasses);
    }

    /**
     * Returns the error response body parsed as a JSON object, or null when th is not an
     * HttpError, when setting up the reader fails, or when the text is not valid JSON. A body of
     * {"code":1} gives that object; a body of Not Found gives null.
     */
    public static JSONObject parseErrorBody(Throwable th) {
        boolean isHttpError = th instanceof HttpException;
        JSONObject jsonObject = null;
        if (isHttpError) {
            HttpException httpError = (HttpException) th;
            readBody:
            {
                Reader reader;
                String body;
                try {
                    // The body's reader decodes with the charset of its content type, UTF-8 when
                    // none is given.
                    reader = httpError.response().errorBody().charStream();
                    body = "";
                } catch (Exception e) {
                    // Any failure while getting the body, its source or its content type leaves
                    // the labelled block, so the method returns null without reading.
                    break readBody;
                }
                try {
                    while (true) {
                        int read = reader.read();
                        if (read == -1) {
                            break;
                        }
                        // Characters are appended one at a time until read returns -1 at the end
                        // of the stream.
                        body = body + (char) read;
                    }
                } catch (Exception e) {
                    // A read failure part way through is only printed; parsing still runs on
                    // whatever characters were read before it.
                    e.printStackTrace();
                }
                try {
                    jsonObject = new JSONObject(body);
                } catch (JSONException e) {
                    // Body is not JSON; the result stays null
                }
            }
        }
        return jsonObject;
    }

    /**
     * Same session handling as updateGatewaySession, but the transaction id comes from txnId and
     * the gateway map from params; any missing key throws JSONException before authentication
     * starts, and the outcome reaches callback through AuthenticationCallbackImpl.
     */
    public static void authenticateGateway(JSONObject params, final Activity activity, final ResultContext callback) throws JSONException {
        JSONObject sessionJsonObject = params.getJSONObject("session");
        String transactionId = params.getString("txnId");
        JSONObject mapJsonObject = params.getJSONObject("params");
        Session session = new Session(sessionJsonObject.getString("id"),
            sessionJsonObject.getString("amount"),
            sessionJsonObject.getString("currency"),
            sessionJsonObject.getString("apiVersion"),
            sessionJsonObject.getString("orderId")
        );
        AuthenticationHandler.authenticate(activity, session, transactionId, new GatewayMap(mapJsonObject.toString()), new AuthenticationCallbackImpl(callback));
    }

    /**
     * Lists every declared field of each named class as "className.fieldName", in the set's
     * iteration order. Classes whose name contains .R$ are skipped, as are fields whose name
     * contains this$, so class a.B with fields x and this$0 contributes only "a.B.x". A name that
     * cannot be loaded throws and ends the whole listing.
     */
    public static ArrayList listDeclaredFields(HashSet hashSet, ClassLoader classLoader) throws ClassNotFoundException {
        ArrayList arrayList = new ArrayList();
        for (String str : (HashSet<String>) hashSet) {
            Class<?> loadedClass = classLoader.loadClass(str);
            if (!loadedClass.getName().contains(".R$")) {
                for (Field field : loadedClass.getDeclaredFields()) {
                    if (!field.getName().contains("this$")) {
                        arrayList.add(String.format("%s.%s", loadedClass.getName(), field.getName()));
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Builds a Google Pay readiness request and reports its outcome to callback. Unlike
     * requestGooglePayPayment, only isTestEnvironment is required; the method lists and the
     * existing-method flag are optional.
     */
    public static void checkReadyToPay(JSONObject params, final Activity activity, final ResultContext callback) throws JSONException {
        int environment = params.getBoolean("isTestEnvironment") ? 3 : 1;
        boolean existingPaymentMethodRequired = params.optBoolean("existingPaymentMethodRequired", false);
        JSONArray authMethods = params.optJSONArray("authMethods");
        JSONArray cardNetworks = params.optJSONArray("cardNetworks");

        JSONObject root = new JSONObject();
        root.put("apiVersion", 2);
        root.put("apiVersionMinor", 0);
        // The card method is added only when both arrays are present and non-empty, so an empty
        // cardNetworks array sends a request with no allowedPaymentMethods at all.
        if (authMethods != null && cardNetworks != null
            && authMethods.length() > 0
            && cardNetworks.length() > 0
        ) {
            JSONArray allowedPaymentMethods = new JSONArray()
                .put(createCardPaymentMethod(authMethods, cardNetworks, false, null, false));
            root.put("allowedPaymentMethods", allowedPaymentMethods);
        }
        if (existingPaymentMethodRequired) {
            root.put("existingPaymentMethodRequired", true);
        }

        String isReadyToPayRequestJson = root.toString();
        IsReadyToPayRequest request = IsReadyToPayRequest.fromJson(isReadyToPayRequestJson);
        PaymentsClient client = createPaymentsClient(activity, environment);
        Task googlePayReadinessTask = client.isReadyToPay(request);

        // Attach the completion listener; Play services drops it when the activity stops, and it
        // runs on the main thread, not on the thread that completes the task.
        PaymentCheckListener listener = new PaymentCheckListener(callback);
        googlePayReadinessTask.addOnCompleteListener(activity, listener);
    }

    /**
     * Drops HTTP_1_0 and returns the names of the remaining protocols in their original order:
     * [HTTP_1_0, HTTP_1_1, HTTP_2] gives ["http/1.1", "h2"]. An empty list gives an empty list.
     */
    public static ArrayList filterProtocols(List protocolsList) {
        Intrinsics.checkNotNullParameter(protocolsList, "protocols");
        ArrayList arrayList = new ArrayList();
        for (Object protocol : protocolsList) {
            if (((Protocol) protocol) != Protocol.HTTP_1_0) {
                arrayList.add(protocol);
            }
        }
        // The second list is presized to the number of protocols left after filtering, since it
        // gets exactly one name per protocol.
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        for (Object protocol2 : arrayList) {
            Protocol protocol = (Protocol) protocol2;
            arrayList2.add(protocol.toString());
        }
        return arrayList2;
    }

    /**
     * Writes each name left by filterProtocols as a one-byte length followed by its UTF-8 text:
     * ["http/1.1", "h2"] becomes 8, "http/1.1", 2, "h2", 12 bytes in all.
     */
    public static byte[] encodeProtocols(List list) {
        Intrinsics.checkNotNullParameter(list, "protocols");
        Buffer store = new Buffer();
        // Each protocol name is written with a one-byte length prefix
        for (String str : (ArrayList<String>) filterProtocols(list)) {
            store.writeByte(str.length());
            store.writeUtf8(str);
        }
        // Reads back every byte written.
        return store.readByteArray();
    }

    /**
     * Lists every declared method of each named class as "className.methodName", skipping names
     * that start with access$. Overloads share a name, so a class with run() and run(int) yields
     * "a.B.run" twice; unlike listDeclaredFields, no class is skipped by name.
     */
    public static ArrayList listDeclaredMethods(HashSet hashSet, ClassLoader classLoader) throws ClassNotFoundException {
        ArrayList arrayList = new ArrayList();
        for (String str : (HashSet<String>) hashSet) {
            Class<?> loadedClass = classLoader.loadClass(str);
            Method[] declaredMethods = loadedClass.getDeclaredMethods();
            for (Method method : declaredMethods) {
                if (!method.getName().startsWith("access$")) {
                    arrayList.add(String.format("%s.%s", loadedClass.getName(), method.getName()));
                }
            }
        }
        return arrayList;
    }

    @Override
    public void restoreKeys(byte[] sessionId, byte[] keySetId) {
        throw new IllegalStateException();
    }

    @Override
    public Map queryKeyStatus(byte[] sessionId) {
        throw new IllegalStateException();
    }

    @Override
    public String c(String first, String second) {
        return null;
    }

    /**
     * Does nothing, because openSession never returns a session that could need closing.
     */
    @Override
    public void closeSession(byte[] sessionId) {}

    @Override
    public SeekIndex createSeekMap() {
        return new UnseekableIndex(-9223372036854775807L);
    }

    @Override
    public long read(ExtractorSource input) {
        return -1L;
    }

    @Override
    public void setEventListener(EventListener listener) {}

    @Override
    public byte[] provideKeyResponse(byte[] scope, byte[] response) {
        throw new IllegalStateException();
    }

    @Override
    public ProvisioningRequest getProvisionRequest() {
        throw new IllegalStateException();
    }

    @Override
    public void provideProvisionResponse(byte[] response) {
        throw new IllegalStateException();
    }

    @Override
    public LicenseRequest getKeyRequest(byte[] scope, List schemeDatas, int keyType, HashMap optionalParameters) {
        throw new IllegalStateException();
    }

    @Override
    public int getCryptoType() {
        return 1;
    }

    @Override
    public DecryptionConfig createCryptoConfig(byte[] sessionId) {
        throw new IllegalStateException();
    }

    @Override
    public void startSeek(long position) {
    }

    @Override
    public boolean requiresSecureDecoder(String mimeType, byte[] sessionId) {
        throw new IllegalStateException();
    }

    @Override
    public byte[] openSession() throws MediaDrmException {
        throw new MediaDrmException("Attempting to open a session using a dummy ExoMediaDrm.");
    }

    @Override
    public void release() {}

}
