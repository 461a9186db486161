/*
 * Drives one challenge transaction. For each user action (data, no entry, resend, cancel) it
 * builds a challenge request from the shared TransactionContext and sends it through EventBus. On
 * each response it either opens the fragment matching the response's UI type or broadcasts the
 * final 'challengesFinished' result and finishes the activity. ChallengeEventHandler and
 * ChallengeHandler hold back-references to it and share its progress dialog, current fragment and
 * lazily created ScaDataStore. Responses must arrive in counter order. SCA data from response
 * extensions is stored per card and can add behavioral metrics to later requests.
 */
package com.brirara.android;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.solvafen.SUPREME.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.fragment.app.BackStackRecord;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import messaging.EventBus;

public final class ChallengeController {
    /**
     * ChallengeRunnable uses this as a number of seconds for the progress dialog's minimum
     * duration, which converts to 0 ms.
     */
    public static final int FLAG_NONE = 0;
    public final Activity activity;
    /**
     * Null unless the constructor's activity is a ChallengeActivity. The request methods call
     * getClass() on it, which throws NullPointerException when it is null.
     */
    public ChallengeActivity challengeActivity;
    /**
     * Handles responses to data, no-entry and resend requests. Cancel requests get a separate
     * kind-1 ChallengeHandler instead.
     */
    public final ChallengeHandler callbacks;
    /**
     * Read by onDataSubmitted as a ChallengeResponse to decide which request field receives the
     * entered data.
     */
    public AcsResponse currentRequest;
    public final ChallengeEventHandler errorHandler;
    public BaseChallengeFragment fragment;
    public ProgressDialog progressDialog;
    public final TransactionContext session;
    /**
     * Together with ChallengeActivity.TIMEOUT_MILLIS, this is the base for
     * awaitMinimumDisplayTime's deadline.
     */
    public long startTime;
    public ScaDataStore scaStore;
    /**
     * Kind 1, so its runAction issues a resend request.
     */
    public final ChallengeEventHandler resendHandler = new ChallengeEventHandler(this, 1);

    public ChallengeController(Activity activity, TransactionContext transactionData) {
        this.activity = activity;
        this.session = transactionData;
        this.callbacks = new ChallengeHandler(this, 0);
        // Kind 0, so its runAction and timeout both end the transaction with an error.
        this.errorHandler = new ChallengeEventHandler(this, 0);
        // Only a ChallengeActivity host gets challengeActivity set and a ChallengeConfig stored on
        // the session. Any other host leaves both untouched.
        if (activity instanceof ChallengeActivity) {
            ChallengeActivity challengeActivity = (ChallengeActivity) activity;
            this.challengeActivity = challengeActivity;
            transactionData.callback = new ChallengeConfig(challengeActivity, transactionData.uiCustomization);
        }
    }

    /**
     * Nulls the static image sets, so a later restoreCachedResources finds nothing to copy into a
     * session.
     */
    public static void clearTransactionImages() {
        Log.d("o", "Cleaning up transaction images");
        ChallengeResponse.issuerImageHandler = null;
        ChallengeResponse.psImageHandler = null;
    }

    /**
     * Fills only the session image fields that are still null, taking them from the static sets on
     * ChallengeResponse. Existing values are never replaced, and a null static set leaves its
     * field null. The getClass() calls fail fast on a null response.
     */
    public final void restoreCachedResources(ChallengeResponse challengeResponse) {
        TransactionContext transactionData = this.session;
        if (transactionData.challengeSession == null) {
            challengeResponse.getClass();
            ChallengeImageSet challengeImageSet = ChallengeResponse.issuerImageHandler;
            if (challengeImageSet != null) {
                transactionData.challengeSession = challengeImageSet;
            }
        }
        if (transactionData.authSession == null) {
            challengeResponse.getClass();
            ChallengeImageSet challengeImageSet2 = ChallengeResponse.psImageHandler;
            if (challengeImageSet2 != null) {
                transactionData.authSession = challengeImageSet2;
            }
        }
    }

    /**
     * Needs a non-null challengeActivity and timings. Records a 'sca.behavioralMetricsCaptured'
     * event holding the time, transaction id, bank id, ACS reference number and the edit-text
     * resource name. It then replaces the request's messageExtensions with a new list holding only
     * one non-critical extension, whose data map has a single typingPattern entry, so any earlier
     * extensions on the request are dropped.
     */
    public final void attachBehavioralMetrics(ScaData scaData, ChallengeRequest challengeRequest) {
        ChallengeActivity challengeActivity = this.challengeActivity;
        BehavioralMetrics behavioralMetrics = challengeActivity.timings;
        behavioralMetrics.getClass();
        Log.d("o", "Timings data before compression: ");
        Log.d("o", "Timings data after compression: ");
        String prefsName = JsonHelper.prefsName;
        MessageExtension messageExtension = new MessageExtension();
        messageExtension.setDefaultId();
        messageExtension.setDefaultName();
        messageExtension.setCriticalityIndicator(Boolean.FALSE);
        HashMap hashMap = new HashMap();
        hashMap.put("typingPattern", "");
        messageExtension.setData(hashMap);
        UsageTracker tracker = new UsageTracker();
        String transactionId = this.session.transactionId;
        String bankId = scaData.getBankId();
        String acsReferenceNumber = scaData.getAcsReferenceNumber();
        String resourceEntryName = challengeActivity.getResources().getResourceEntryName(R.id.challenge_edit_text);
        UsageTracker.addToPreferenceList(challengeActivity, "sca.behavioralMetricsCaptured",
                new BehavioralMetricsUsageEvent(System.currentTimeMillis(), transactionId, bankId,
                        acsReferenceNumber, resourceEntryName),
                new BehavioralMetricsUsageEventListTypeToken(tracker));
        ArrayList arrayList = new ArrayList();
        challengeRequest.messageExtensions = arrayList;
        arrayList.add(messageExtension);
    }

    /**
     * Any failure while preparing the cancel request, including a null challengeActivity, becomes
     * a GENERIC_SDK_ERROR broadcast plus an EventBus error, and no request is sent. Only the send
     * itself sits outside the try, and it uses a new kind-1 ChallengeHandler rather than
     * callbacks.
     */
    public final void onCancelled() {
        TransactionContext transactionData = this.session;
        Log.d("o", "User canceled challenging");
        ChallengeRequest fromTransactionState;
        try {
            ChallengeActivity challengeActivity = this.challengeActivity;
            challengeActivity.getClass();
            challengeActivity.runOnUiThread(new ProgressRunnable(challengeActivity, 0));
            fromTransactionState = ChallengeRequest.fromTransactionState(transactionData);
            // Marks the request as cancelled by the cardholder; every other field comes from the
            // session state.
            fromTransactionState.challengeCancel = ChallengeCancelEnumeration.CANCEL_BY_CARDHOLDER.getValue();
            ScaData scaData = getScaStore().getScaData();
            // Metrics are attached only when stored SCA data lists BEHAVIORAL_METRICS. The same
            // check guards every request path.
            if (scaData != null && scaData.getMethods().contains("BEHAVIORAL_METRICS")) {
                attachBehavioralMetrics(scaData, fromTransactionState);
            }
        } catch (Exception e) {
            Log.e("o", "Error when user cancelled challenging: ", e);
            Error error = Error.GENERIC_SDK_ERROR;
            sendRuntimeError(error.getCode(), error.getDescription());
            EventBus.postError(ErrorMessage.create(transactionData, error, e.getMessage()));
            return;
        }
        EventBus.sendRequest(fromTransactionState, new ChallengeHandler(this, 1));
    }

    /**
     * Created once, on first use, from the challenge activity and sdkTransactionId, then reused
     * for the controller's life.
     */
    public final ScaDataStore getScaStore() {
        if (this.scaStore == null) {
            this.scaStore = new ScaDataStore(this.challengeActivity, this.session.sdkTransactionId);
        }
        return this.scaStore;
    }

    public final void onChallengeResponse(ChallengeResponse challengeResponse) {
        TransactionContext transactionData = this.session;
        // The deadline is checked before anything else. An expired transaction ends through
        // errorHandler.timeout() and the response is not examined.
        if (transactionData.timeoutAt < System.currentTimeMillis()) {
            this.errorHandler.timeout();
            return;
        }
        // Each response must carry the number of responses accepted so far. With timeoutMinutes at
        // 2, a response numbered 2 passes and raises the count to 3, while 1 or 3 throws
        // SdkException with no increment. A missing counter throws NullPointerException.
        int intValue = challengeResponse.acsCounterAtoSNumber.intValue();
        if (transactionData.timeoutMinutes != intValue) {
            // sneakyThrow lets the checked SdkException leave this method without a throws clause.
            throw sneakyThrow(new SdkException("SDKCounterAtoS and ACSCounterAtoS do not match!"));
        }
        transactionData.timeoutMinutes++;
        // SCA data is saved before the completion branch, so it is stored whether or not the
        // challenge continues.
        saveScaData(challengeResponse);
        ChallengeCompletionIndicator challengeCompletionIndicator = challengeResponse.challengeCompletionIndicator;
        ChallengeCompletionIndicator challengeCompletionIndicator2 = ChallengeCompletionIndicator.NOT_COMPLETED;
        ChallengeActivity challengeActivity = this.challengeActivity;
        if (challengeCompletionIndicator == challengeCompletionIndicator2) {
            // Missing image sets are refilled from the static cache only while the challenge
            // continues.
            if (transactionData.challengeSession == null || transactionData.authSession == null) {
                restoreCachedResources(challengeResponse);
            }
            UIType uIType = challengeResponse.uiType;
            // Any UI type not matched here, including HTML or null, gets an HtmlChallengeFragment.
            BaseChallengeFragment challengeFragment = uIType == UIType.TEXT    ? new TextChallengeFragment()
                                                      : uIType == UIType.SINGLE_SELECT ? new ThreeDsSingleSelectFragment()
                                                      : uIType == UIType.MULTI_SELECT  ? new MultiSelectFragment()
                                                      : uIType == UIType.OOB           ? new ChallengeOobFragment()
                                                      : new HtmlChallengeFragment();
            // Kept so other code can reach the fragment being shown. It is then placed in
            // R.id.container through a transaction on the activity's support fragment manager.
            this.fragment = challengeFragment;
            challengeActivity.getClass();
            Log.d("ChallengeActivity", "Opening fragment: " + challengeFragment.getClass().getSimpleName());
            androidx.fragment.app.FragmentManager supportFragmentManager = challengeActivity.getSupportFragmentManager();
            supportFragmentManager.getClass();
            BackStackRecord transaction = new BackStackRecord(supportFragmentManager);
            transaction.doAddOp(R.id.container, challengeFragment, null, 2);
            transaction.commitInternal(false);
            return;
        }
        // The challenge is complete. Only an AUTHENTICATED transaction status maps to the
        // AUTHENTICATED result; every other status, including null, reports NOT_AUTHENTICATED.
        Intent intent = new Intent("challengesFinished");
        intent.putExtra(
            "result", (challengeResponse.transactionStatus == TransactionStatus.AUTHENTICATED
                           ? TransactionResult.AUTHENTICATED
                           : TransactionResult.NOT_AUTHENTICATED).toString());
        LocalBroadcastManager.getInstance(this.activity).sendBroadcast(intent);
        if (challengeActivity != null) {
            challengeActivity.finish();
        }
    }

    public final void onDataSubmitted(String str, Boolean bool) {
        Log.d("o", "User submitted data");
        TransactionContext transactionData = this.session;
        // An expired transaction stops here through errorHandler.timeout(), before any progress
        // dialog or request.
        if (transactionData.timeoutAt < System.currentTimeMillis()) {
            this.errorHandler.timeout();
            return;
        }
        ChallengeActivity challengeActivity = this.challengeActivity;
        challengeActivity.getClass();
        challengeActivity.runOnUiThread(new ProgressRunnable(challengeActivity, 0));
        ChallengeRequest fromTransactionState = ChallengeRequest.fromTransactionState(transactionData);
        // A null flag leaves whitelistingDataEntry unset, while true and false become Y and N.
        if (bool != null) {
            fromTransactionState.whitelistingDataEntry = bool.booleanValue() ? "Y" : "N";
        }
        ScaData scaData = getScaStore().getScaData();
        // The answered response's UI type decides where the input goes. OOB ignores str and only
        // sets oobContinue, and HTML puts it in challengeHtmlDataEntry. Every other type, for
        // example a multi-select value '01,03', uses challengeDataEntry.
        UIType uIType = ((ChallengeResponse) this.currentRequest).uiType;
        if (uIType == UIType.OOB) {
            fromTransactionState.oobContinue = Boolean.TRUE;
        } else if (uIType == UIType.HTML) {
            fromTransactionState.challengeHtmlDataEntry = str;
        } else {
            fromTransactionState.challengeDataEntry = str;
        }
        if (scaData != null && scaData.getMethods().contains("BEHAVIORAL_METRICS")) {
            attachBehavioralMetrics(scaData, fromTransactionState);
        }
        EventBus.sendRequest(fromTransactionState, this.callbacks);
    }

    public final void onNothingSubmitted(Boolean bool) {
        Log.d("o", "User submitted nothing");
        ChallengeActivity challengeActivity = this.challengeActivity;
        challengeActivity.getClass();
        challengeActivity.runOnUiThread(new ProgressRunnable(challengeActivity, 0));
        ChallengeRequest fromTransactionState = ChallengeRequest.fromTransactionState(this.session);
        // Flags that the user made no entry; no data field is set.
        fromTransactionState.challengeNoEntry = "Y";
        if (bool != null) {
            fromTransactionState.whitelistingDataEntry = bool.booleanValue() ? "Y" : "N";
        }
        ScaData scaData = getScaStore().getScaData();
        if (scaData != null && scaData.getMethods().contains("BEHAVIORAL_METRICS")) {
            attachBehavioralMetrics(scaData, fromTransactionState);
        }
        EventBus.sendRequest(fromTransactionState, this.callbacks);
    }

    public final void onResendRequested() {
        Log.d("o", "User requested resend challenge");
        ChallengeActivity challengeActivity = this.challengeActivity;
        challengeActivity.getClass();
        challengeActivity.runOnUiThread(new ProgressRunnable(challengeActivity, 0));
        ChallengeRequest fromTransactionState = ChallengeRequest.fromTransactionState(this.session);
        // Flags a resend; otherwise the request mirrors the session state.
        fromTransactionState.resendChallenge = "Y";
        ScaData scaData = getScaStore().getScaData();
        if (scaData != null && scaData.getMethods().contains("BEHAVIORAL_METRICS")) {
            attachBehavioralMetrics(scaData, fromTransactionState);
        }
        EventBus.sendRequest(fromTransactionState, this.callbacks);
    }

    /**
     * Returns early when sdkTransactionId or the response's extension JSON is null or empty. Only
     * the first extension named usdk.strong-customer-auth is used. Its data map is serialized and
     * read back through ScaDataStore.GSON to build ScaData.
     */
    public final void saveScaData(ChallengeResponse challengeResponse) {
        TransactionContext transactionData = this.session;
        if (TextUtils.isEmpty(transactionData.sdkTransactionId) || TextUtils.isEmpty(challengeResponse.messageExtensionJson)) {
            return;
        }
        List list =
            (List) JsonHelper.gson.fromJson(challengeResponse.messageExtensionJson, new MessageExtensionListType().getType());
        getScaStore().getClass();
        ScaData scaData = null;
        Iterator it = list.iterator();
        while (true) {
            if (it.hasNext()) {
                MessageExtension messageExtension = (MessageExtension) it.next();
                if (messageExtension.getName().equals("usdk.strong-customer-auth")) {
                    Map<String, Object> data = messageExtension.getData();
                    scaData = ScaDataStore.GSON.fromJson(ScaDataStore.GSON.toJson(data), ScaData.class);
                    break;
                }
            } else {
                break;
            }
        }
        if (scaData != null) {
            Context context = getScaStore().context;
            String prefsName = JsonHelper.prefsName;
            String string = context.getSharedPreferences(prefsName, 0).getString("bank_blacklist", null);
            // Nothing is stored when bankId is null or the stored bank_blacklist string contains
            // it. The test is a plain substring match against that one string.
            if (scaData.getBankId() == null || (string != null && string.contains(scaData.getBankId()))) {
            } else {
                ScaDataStore scaDataStore = getScaStore();
                String cardKey = scaDataStore.cardKey;
                // Without a card key the SCA data is not written, but the device-cookie event
                // below is still recorded.
                if (cardKey == null) {
                    Log.d("b1", "There is not card ID for saving SCA data");
                } else {
                    // Stored under 'sca-data' plus the card key, which replaces any earlier entry
                    // for that card.
                    scaDataStore.context.getSharedPreferences(prefsName, 0)
                        .edit()
                        .putString("sca-data".concat(cardKey), ScaDataStore.GSON.toJson(scaData))
                        .apply();
                }
                // A DEVICE_COOKIE method adds a 'sca.deviceCookiePersisted' event holding the
                // time, transaction id, bank id and ACS reference number.
                if (scaData.getMethods().contains("DEVICE_COOKIE")) {
                    UsageTracker tracker = new UsageTracker();
                    String transactionId = transactionData.transactionId;
                    String bankId = scaData.getBankId();
                    String acsReferenceNumber = scaData.getAcsReferenceNumber();
                    DeviceCookieUsageEvent event = new DeviceCookieUsageEvent(
                        System.currentTimeMillis(), transactionId, bankId, acsReferenceNumber);
                    UsageTracker.addToPreferenceList(
                        this.challengeActivity, "sca.deviceCookiePersisted", event, new DeviceCookieUsageEventListTypeToken(tracker));
                }
            }
        }
    }

    /**
     * Ends the transaction with PROTOCOL_ERROR, carrying the code, component, message and detail.
     * error_message_type is added only when messageType is non-null. The activity is finished
     * after the broadcast.
     */
    public final void sendProtocolError(String str, ErrorComponent errorComponent, String str2, String str3, MessageType messageType) {
        Intent intent = new Intent("challengesFinished");
        intent.putExtra("result", TransactionResult.PROTOCOL_ERROR.toString());
        intent.putExtra("error_code", str);
        intent.putExtra("error_component", errorComponent.getHumanReadableValue());
        intent.putExtra("msg", str2);
        intent.putExtra("detail", str3);
        if (messageType != null) {
            intent.putExtra("error_message_type", messageType.getValue());
        }
        LocalBroadcastManager.getInstance(this.activity).sendBroadcast(intent);
        Activity activity = this.challengeActivity;
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Ends the transaction with RUNTIME_ERROR and the given code and message, then finishes the
     * challenge activity if there is one.
     */
    public final void sendRuntimeError(String str, String str2) {
        Intent intent = new Intent("challengesFinished");
        intent.putExtra("result", TransactionResult.RUNTIME_ERROR.toString());
        intent.putExtra("error_code", str);
        intent.putExtra("msg", str2);
        LocalBroadcastManager.getInstance(this.activity).sendBroadcast(intent);
        Activity activity = this.challengeActivity;
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Joins the set's strings with ', ' in iteration order, so {a, b} gives 'a, b' and an empty
     * set gives an empty result. The controller argument is only null-checked.
     */
    public static String joinValues(ChallengeController challengeController, Set set) {
        challengeController.getClass();
        StringBuilder sb = new StringBuilder();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            sb.append((String) it.next());
            if (it.hasNext()) {
                sb.append(", ");
            }
        }
        return sb.toString();
    }

    /**
     * Blocks the calling thread until startTime plus ChallengeActivity.TIMEOUT_MILLIS. If that
     * moment has passed, Thread.sleep gets a negative value and throws IllegalArgumentException.
     * The empty catch absorbs it, as it does an interrupt, so the call returns at once.
     */
    public static void awaitMinimumDisplayTime(ChallengeController challengeController) {
        challengeController.getClass();
        try {
            Thread.sleep((challengeController.startTime + ChallengeActivity.TIMEOUT_MILLIS) - System.currentTimeMillis());
        } catch (Exception unused) {
        }
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is rethrown unchanged.
        // The RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
