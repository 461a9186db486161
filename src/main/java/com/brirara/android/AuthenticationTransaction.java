/*
 * Holds one 3-D Secure transaction's keys and device data and drives its two steps.
 * createAuthenticationParams encrypts the device data for the directory server and returns it with
 * the SDK's ephemeral public key. startChallenge checks the challenge parameters and verifies the
 * ACS signed content. It then confirms the ACS echoed the same public key and hands a
 * TransactionContext to a ChallengeController on the UI thread. The public fields must be filled
 * before either call, and keyPair must be the same in both steps, because the key sent in the
 * first is compared in the second.
 */
package com.brirara.android;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.solvafen.SUPREME.R;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Represents transaction with authentication capability.
 */
public final class AuthenticationTransaction implements threeds.Transaction {

    /**
     * Set by startChallenge from the verified ACS signed content and unset before then.
     */
    public AcsSignedContent ephemeralKey;

    public UsdkThreeDS2ServiceImpl sdkConfig;

    public Context context;

    public String transactionId;

    /**
     * When true, neither method sends usage events.
     */
    public boolean analyticsDisabled;

    public threeds.DirectoryServer encryptionKeys;

    public MessageVersion messageVersion;

    public EncryptedPayload keyPair;

    public ResultsContainer deviceData;

    /**
     * Creates result object that contains encrypted device information for AReq.
     *
     * @return result object.
     */
    public final authparams.AuthenticationRequestParameters createAuthenticationParams() {
        // A null transactionId marks a closed transaction only for 2.2.0; other versions carry on
        // with a null id.
        if (messageVersion == MessageVersion.V2_2_0 && transactionId == null) {
            Error.GENERIC_SDK_ERROR.getCode();
            throw new androidx.fragment.app.f0_2("Transaction has been closed", null);
        }
        String json;
        try {
            // The device data is serialized with toString. Any failure is reported with the
            // formatting error message, and the original exception is not attached.
            json = deviceData.toString();
        }
        catch (Exception e) {
            String message = sdkConfig.context.getString(R.string.formatting_device_data_error_msg);
            Error.GENERIC_SDK_ERROR.getCode();
            throw new androidx.fragment.app.f0_2(message, null);
        }

        if (!analyticsDisabled) {
            UsageTracker usageCounter = new UsageTracker();
            UsageTracker.addToPreferenceList(context, "getAuthenticationRequestParametersMethod",
                    new GetAuthenticationRequestParametersUsageEvent(System.currentTimeMillis(), transactionId),
                    new GetAuthenticationRequestParametersUsageEventListTypeToken(usageCounter));
        }

        try {
            Object provider = CryptoUtils.bouncyCastleProvider;
            // The JWE wraps the device JSON using the directory server id, key id and encryption
            // key together with the ephemeral private key. Any exception from here to the return
            // is reported with the encryption failure message.
            String jwe = CryptoUtils.encryptJwe(json, encryptionKeys.id, encryptionKeys.keyId, encryptionKeys.jwk.getBytes(), keyPair.iv);
            // The key bytes are decoded with the platform default charset. startChallenge later
            // parses the same text as JSON, so it must hold the key's JSON form.
            String publicKey = new String(keyPair.key);

            return new authparams.AuthenticationRequestParameters(transactionId, jwe, publicKey, sdkConfig.storeConfig, messageVersion.getValue());
        }
        catch (Exception e) {
            Log.e("e", "Failed to encrypt device info!", e);
            String message = sdkConfig.context.getString(R.string.encrypting_device_data_error_msg);
            Error.DEVICE_INFORMATION_ENCRYPTION_FAILURE.getCode();
            throw new androidx.fragment.app.f0_2(message, null);
        }
    }

    /**
     * timeout is in minutes. partyGInfo, partyHInfo and partyIInfo are copied onto the
     * TransactionContext unchanged.
     */
    public final void startChallenge(Activity activity, threeds.ChallengeParameters challengeParameters, threeds.ChallengeStatusListener callback,
                               int timeout, Integer partyGInfo, Integer partyHInfo, Integer partyIInfo) {
        if (messageVersion == MessageVersion.V2_2_0 && transactionId == null) {
            Error.GENERIC_SDK_ERROR.getCode();
            throw new androidx.fragment.app.f0_2("Transaction has been closed", null);
        }

        if (activity == null) {
            throw new androidx.fragment.app.f0_2("'currentActivity' parameter can not be null", null);
        }

        if (challengeParameters == null) {
            throw new androidx.fragment.app.f0_2("'challengeParameters' parameter can not be null", null);
        }

        if (MessageVersion.V2_2_0 == messageVersion) {
            // no requestor app URL is passed, so this check never fails
            String threeDSRequestorAppURL = null;
            if (!TextUtils.isEmpty(threeDSRequestorAppURL)) {
                try {
                    Uri.parse(threeDSRequestorAppURL);
                } catch (Exception ex) {
                    throw new androidx.fragment.app.f0_2("'threeDSRequestorAppURL' challenge parameter is in invalid format", ex);
                }
                throw null;
            }
        }

        // An empty string counts as missing, just like null.
        if (TextUtils.isEmpty(challengeParameters.threeDSServerTransactionId)) {
            throw new androidx.fragment.app.f0_2("'threeDSServerTransactionID' challenge parameter can not be null", null);
        }
        if (TextUtils.isEmpty(challengeParameters.acsRefNumber)) {
            throw new androidx.fragment.app.f0_2("'acsRefNumber' challenge parameter can not be null", null);
        }
        if (TextUtils.isEmpty(challengeParameters.acsSignedContent)) {
            throw new androidx.fragment.app.f0_2("'acsSignedContent' challenge parameter can not be null", null);
        }
        if (TextUtils.isEmpty(challengeParameters.acsTransactionId)) {
            throw new androidx.fragment.app.f0_2("'acsTransactionID' challenge parameter can not be null", null);
        }
        // The limit is inclusive: 5 passes and 4 fails.
        if (timeout < 5) {
            throw new androidx.fragment.app.f0_2("Timeout interval of less than 5 minutes", null);
        }

        long timeFrom = System.currentTimeMillis();
        // timeTo is an absolute deadline; a timeout of 5 gives now plus 300000 ms.
        long timeTo = TimeUnit.MINUTES.toMillis(timeout) + timeFrom;

        try {
            sdkConfig.configParameters.getParamValue("com.brirara.demo.demo_group", "acs_signed_content_verifying_key");
            Object provider = CryptoUtils.bouncyCastleProvider;
            // Verification uses the directory server's verification key. A bad signature throws
            // and ends in the catch below.
            ephemeralKey = AcsSignedContent.parse(activity, CryptoUtils.verifySignature(challengeParameters.acsSignedContent, encryptionKeys.certificate.getBytes()));
            String payload = ephemeralKey.sdkEphemPubKey;
            byte[] keyBytes = keyPair.key;
            String publicKeyJson = new String(keyBytes);

            com.google.gson.Gson gson = JsonHelper.gson;
            // The two keys are compared as parsed maps, so member order and whitespace do not
            // matter, while any differing value does.
            Map<String, String> receivedKey = gson.fromJson(payload, new StringMapTypeToken().getType());
            Map<String, String> expectedKey = gson.fromJson(publicKeyJson, new MapTypeToken().getType());
            if (!receivedKey.equals(expectedKey)) {
                Log.d("e", "Incorrect SdkEphemPubKey received: " + ephemeralKey.sdkEphemPubKey);
                keyBytes = keyPair.key;
                String tmp = new String(keyBytes);
                Log.d("e", "Incorrect Public Key received: " + tmp);
                String msg = activity.getString(R.string.invlid_payload_parameter, "sdkEphemPubKey");
                // This throw sits inside the try, so the catch below wraps it in a new exception
                // with the same message. Every failure in this block leaves with only its message.
                throw new androidx.fragment.app.f0_2(msg);
            }
        }
        catch (Exception e) {
            Log.e("e", "AcsSignedContent#verifyAndBuild failed", e);
            String msg = e.getMessage();
            throw new androidx.fragment.app.f0_2(msg);
        }

        if (!analyticsDisabled) {
            UsageTracker usageCounter = new UsageTracker();
            UsageTracker.addToPreferenceList(context, "doChallengeMethod",
                    new DoChallengeUsageEvent(System.currentTimeMillis(), transactionId, challengeParameters.acsRefNumber,
                            challengeParameters.acsTransactionId, challengeParameters.threeDSServerTransactionId, ephemeralKey.acsUrl),
                    new DoChallengeUsageEventListTypeToken(usageCounter));
        }

        // One receiver is registered for both actions before the controller starts, so broadcasts
        // sent once the challenge runs can reach callback.
        ChallengeResultReceiver challengeResultReceiver = new ChallengeResultReceiver(this, callback);
        androidx.localbroadcastmanager.content.LocalBroadcastManager localBroadcaster = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(activity);
        localBroadcaster.registerReceiver(challengeResultReceiver, new IntentFilter("challengesFinished"));
        localBroadcaster = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(activity);
        localBroadcaster.registerReceiver(challengeResultReceiver, new IntentFilter("checkState"));
        TransactionContext transactionContext = new TransactionContext();
        transactionContext.retryCount = 0;
        transactionContext.timeoutMinutes = 0;
        transactionContext.sdkConfig = challengeParameters;
        transactionContext.transactionId = transactionId;
        transactionContext.uiCustomization = sdkConfig.uiCustomization;
        transactionContext.timeoutAt = timeTo;
        transactionContext.ephemeralKey = keyPair;
        transactionContext.acsReferenceNumber = ephemeralKey.acsEphemPubKey;
        transactionContext.sdkReferenceNumber = ephemeralKey.acsUrl;
        transactionContext.messageVersion = messageVersion;
        transactionContext.sdkTransactionId = null;
        transactionContext.challengeWindowSize = partyGInfo;
        transactionContext.partyUInfo = partyHInfo;
        transactionContext.partyVInfo = partyIInfo;
        // Flag value 2 is FLAG_DEBUGGABLE. A non-debuggable build always sets challengeRequested.
        // A debuggable build clears it only when the key holds text other than "true", for example
        // "false".
        String screenProtection = sdkConfig.configParameters.getParamValue("com.brirara.demo.demo_group", "screen_protection_key");
        // screen protection can only be turned off in debuggable builds
        transactionContext.challengeRequested = (context.getApplicationInfo().flags & 2) == 0 || screenProtection == null || Boolean.parseBoolean(screenProtection);
        ChallengeController challengeController = new ChallengeController(activity, transactionContext);
        Log.d("o", "Challenging has been started");
        // The controller starts on the UI thread, while the challenge request is posted at once on
        // the calling thread with the controller's callbacks. clearTransactionImages runs between
        // the two.
        activity.runOnUiThread(new ChallengeRunnable(0, challengeController));
        ChallengeController.clearTransactionImages();
        messaging.EventBus.post(ChallengeRequest.fromTransactionState(transactionContext), challengeController.callbacks);
    }
}
