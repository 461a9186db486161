/*
 * Builds the challenge request from the running transaction state and encrypts it as a JWE for the
 * ACS. fromTransactionState copies ids, version and the current SDK counter into a new request.
 * encrypt then turns the request into a string, derives an AES key by ECDH between the SDK
 * ephemeral private key and the ACS public key, and raises the shared counter only after success.
 * fromTransactionState must run first, because encrypt reads keys and the counter from
 * transactionState.
 */
package com.brirara.android;

import android.text.TextUtils;
import android.util.Log;

import java.security.Security;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.text.ParseException;
import java.util.List;
import java.util.Locale;

import javax.crypto.spec.SecretKeySpec;

public final class ChallengeRequest extends BaseProtocolMessage {
	
    @wb.b_2("messageExtension")
    List<MessageExtension2> messageExtensions;
	
    @wb.b_2("threeDSRequestorAppURL")
    String threeDsRequestorAppUrl;
	
    @wb.b_2("resendChallenge")
    String resendChallenge;
	
    @wb.b_2("oobContinue")
    Boolean oobContinue;
	
    @wb.b_2("challengeNoEntry")
    String challengeNoEntry;
	
    @wb.b_2("challengeCancel")
    String challengeCancel;
	
    @wb.b_2("challengeDataEntry")
    String challengeDataEntry;
	
    @wb.b_2("challengeHTMLDataEntry")
    String challengeHtmlDataEntry;
	
    @wb.b_2("sdkCounterStoA")
    String sdkCounterStoA;
	
    @wb.b_2("whitelistingDataEntry")
    String whitelistingDataEntry;
	
    /**
     * Not annotated with wb.b_2 like the protocol fields above; transactionState must be set
     * before encrypt, which reads both keys and the counter from it.
     */
    public transient String transactionReference;
    public transient TransactionData transactionState;

    public static ChallengeRequest fromTransactionState(TransactionData transactionState) {
		ChallengeRequest challengeRequest;
        model.TransactionIdentifiers sdkTransactionId = transactionState.sdkConfig;
		
		challengeRequest = new ChallengeRequest();
        challengeRequest.messageType = MessageType.C_REQ.getValue();
        challengeRequest.transactionState = transactionState;
        challengeRequest.threeDsServerTransId = sdkTransactionId.threeDsServerTransId;
        challengeRequest.messageVersion = transactionState.messageVersion.getValue();
		
        challengeRequest.transactionReference = transactionState.sdkReferenceNumber;
        challengeRequest.sdkTransId = transactionState.transactionId;
        // Zero-pads the counter to three digits: a counter of 7 becomes "007" and 42 becomes
        // "042", while 1000 or more keeps all its digits.
        String result = String.format(Locale.US, "%03d", new Object[]{Integer.valueOf(transactionState.sdkCounter)});
        challengeRequest.sdkCounterStoA = (result);
        challengeRequest.acsTransId = sdkTransactionId.acsTransId;
		
        if (MessageVersion.V2_2_0 == transactionState.messageVersion && !TextUtils.isEmpty(null)) {
            challengeRequest.threeDsRequestorAppUrl = null;
        }
        return challengeRequest;
    }

    public final String encrypt() throws ParseException, uc.h_2 {
        Log.d("s", "Encryption CReq was started");
        String contentBytes = JsonHelper.gson.i(this);
        byte[] cReqBytes = contentBytes.getBytes();
        // The ACS public key text comes from acsReferenceNumber and the SDK key pair text from the
        // ephemeral key's serializedKey; both are turned into key objects before the ECDH step.
        byte[] acsEcPublicKeyBytes = this.transactionState.acsReferenceNumber.getBytes();
        byte[] SDKPublicKeyBytes = this.transactionState.ephemeralKey.serializedKey;
        String result = this.acsTransId;
        String serializedPayload;
        try {
            ng.a_2 sharedSecret = CryptoUtils.bouncyCastleProvider;

            // The provider goes in at position 1 so it is preferred for the lookups that follow,
            // and the finally block removes it again even when parsing or encryption throws.
            Security.insertProviderAt(sharedSecret, 1);
            String acsPublicKeyStr = new String(acsEcPublicKeyBytes);
            yc.b_2 acsPublicKey = (yc.b_2) yc.d_2.a(acsPublicKeyStr);
            ECPublicKey acsPublicKey1 = acsPublicKey.k();
            yc.b_2 encryptedPayload = (yc.b_2) yc.d_2.a(new String(SDKPublicKeyBytes));
            ECPrivateKey sdkPrivateKey1 = encryptedPayload.l();
            SecretKeySpec sharedSecretKey = CryptoUtils.deriveEcdhSecret(sdkPrivateKey1, acsPublicKey1);
            byte[] sharedSecretBytes = sharedSecretKey.getEncoded();
            // Only the first half of the derived secret becomes the AES key: a 32-byte secret
            // yields a 16-byte key copied from bytes 0 to 15.
            int aesEncryptionKeyLength = sharedSecretKey.getEncoded().length / 2;
            byte[] aesSharedSecretKeyBytes = new byte[aesEncryptionKeyLength];
            System.arraycopy(sharedSecretBytes, 0, aesSharedSecretKeyBytes, 0, aesEncryptionKeyLength);
            uc.k_2 alg = uc.k_2.Y;
            uc.g_2 enc = CryptoUtils.defaultEncryption;
            if (alg.A.equals(uc.d_2.C.A)) {
                throw new IllegalArgumentException("The JWE algorithm \"alg\" cannot be \"none\"");
            }
            if (enc == null) {
                throw new IllegalArgumentException("The encryption method \"enc\" parameter must not be null");
            }
            // acsTransId is passed into the header together with alg and enc; every other header
            // parameter is left null or zero.
            uc.m_2 header = new uc.m_2(alg, enc, null, null, null, null, null, null, null, null, null, result, null, null, null, null, null, 0, null, null, null, null);
            uc.c_2 payload = new uc.c_2(cReqBytes);
            uc.a_2 jwedecoder = new uc.a_2(header, payload);
            SecretKeySpec contentEncryptionKey1 = new SecretKeySpec(aesSharedSecretKeyBytes, "AES");
            // The encryptor is handed the same provider instance that was registered above.
            com.brirara_nimbusds.jose.crypto.b_2 encryptor = new com.brirara_nimbusds.jose.crypto.b_2(contentEncryptionKey1);
            ((vc.b_2) encryptor.c).I = sharedSecret;
            jwedecoder.c(encryptor);
            serializedPayload = jwedecoder.f();
        } finally {
            CryptoUtils.removeSecurityProvider();
        }
        Log.d("s", "CReq was successfully encrypted. Result: " + serializedPayload);
        // Raised only when encryption succeeds, so the next request built by fromTransactionState
        // carries the following counter value; a throw leaves the counter unchanged.
        this.transactionState.sdkCounter++;
        return serializedPayload;
    }
}
