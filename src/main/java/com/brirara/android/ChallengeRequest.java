/*
 * Builds the challenge request from the running transaction state and encrypts it as a JWE for the
 * ACS. fromTransactionState copies ids, version and the current SDK counter into a new request.
 * encrypt then turns the request into a string, derives an AES key by ECDH between the SDK
 * ephemeral private key and the ACS public key, and raises the shared counter only after success.
 * fromTransactionState must run first, because encrypt reads keys and the counter from
 * transactionState.
 */
package com.brirara.android;

import com.google.gson.annotations.SerializedName;

import android.text.TextUtils;
import android.util.Log;

import java.security.Security;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.text.ParseException;
import java.util.List;
import java.util.Locale;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import com.nimbusds.jose.Algorithm;
import com.nimbusds.jose.EncryptionMethod;
import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JWEAlgorithm;
import com.nimbusds.jose.JWEHeader;
import com.nimbusds.jose.JWEObject;
import com.nimbusds.jose.Payload;
import com.nimbusds.jose.crypto.DirectEncrypter;
import com.nimbusds.jose.jwk.ECKey;
import com.nimbusds.jose.jwk.JWK;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public final class ChallengeRequest extends BaseProtocolMessage {
	
    @SerializedName("messageExtension")
    List<MessageExtension> messageExtensions;
	
    @SerializedName("threeDSRequestorAppURL")
    String threeDsRequestorAppUrl;
	
    @SerializedName("resendChallenge")
    String resendChallenge;
	
    @SerializedName("oobContinue")
    Boolean oobContinue;
	
    @SerializedName("challengeNoEntry")
    String challengeNoEntry;
	
    @SerializedName("challengeCancel")
    String challengeCancel;
	
    @SerializedName("challengeDataEntry")
    String challengeDataEntry;
	
    @SerializedName("challengeHTMLDataEntry")
    String challengeHtmlDataEntry;
	
    @SerializedName("sdkCounterStoA")
    String sdkCounterStoA;
	
    @SerializedName("whitelistingDataEntry")
    String whitelistingDataEntry;
	
    /**
     * Not annotated with SerializedName like the protocol fields above; transactionState must be set
     * before encrypt, which reads both keys and the counter from it.
     */
    public transient String transactionReference;
    public transient TransactionContext transactionState;

    public static ChallengeRequest fromTransactionState(TransactionContext transactionState) {
		ChallengeRequest challengeRequest;
        threeds.ChallengeParameters sdkTransactionId = transactionState.sdkConfig;
		
		challengeRequest = new ChallengeRequest();
        challengeRequest.messageType = MessageType.C_REQ.getValue();
        challengeRequest.transactionState = transactionState;
        challengeRequest.threeDSServerTransID = sdkTransactionId.threeDSServerTransactionId;
        challengeRequest.messageVersion = transactionState.messageVersion.getValue();
		
        challengeRequest.transactionReference = transactionState.sdkReferenceNumber;
        challengeRequest.sdkTransID = transactionState.transactionId;
        // Zero-pads the counter to three digits: a counter of 7 becomes "007" and 42 becomes
        // "042", while 1000 or more keeps all its digits.
        String result = String.format(Locale.US, "%03d", new Object[]{Integer.valueOf(transactionState.retryCount)});
        challengeRequest.sdkCounterStoA = (result);
        challengeRequest.acsTransID = sdkTransactionId.acsTransactionId;
		
        if (MessageVersion.V2_2_0 == transactionState.messageVersion && !TextUtils.isEmpty(null)) {
            challengeRequest.threeDsRequestorAppUrl = null;
        }
        return challengeRequest;
    }

    public final String encrypt() throws ParseException, JOSEException {
        Log.d("s", "Encryption CReq was started");
        String contentBytes = JsonHelper.gson.toJson(this);
        byte[] cReqBytes = contentBytes.getBytes();
        // The ACS public key text comes from acsReferenceNumber and the SDK key pair text from the
        // ephemeral key's serializedKey; both are turned into key objects before the ECDH step.
        byte[] acsEcPublicKeyBytes = this.transactionState.acsReferenceNumber.getBytes();
        byte[] SDKPublicKeyBytes = this.transactionState.ephemeralKey.iv;
        String result = this.acsTransID;
        String serializedPayload;
        try {
            BouncyCastleProvider sharedSecret = CryptoUtils.bouncyCastleProvider;

            // The provider goes in at position 1 so it is preferred for the lookups that follow,
            // and the finally block removes it again even when parsing or encryption throws.
            Security.insertProviderAt(sharedSecret, 1);
            String acsPublicKeyStr = new String(acsEcPublicKeyBytes);
            ECKey acsPublicKey = (ECKey) JWK.parse(acsPublicKeyStr);
            ECPublicKey acsPublicKey1 = acsPublicKey.toECPublicKey();
            ECKey encryptedPayload = (ECKey) JWK.parse(new String(SDKPublicKeyBytes));
            ECPrivateKey sdkPrivateKey1 = encryptedPayload.toECPrivateKey();
            SecretKey sharedSecretKey = CryptoUtils.deriveEcdhSecret(sdkPrivateKey1, acsPublicKey1);
            byte[] sharedSecretBytes = sharedSecretKey.getEncoded();
            // Only the first half of the derived secret becomes the AES key: a 32-byte secret
            // yields a 16-byte key copied from bytes 0 to 15.
            int aesEncryptionKeyLength = sharedSecretKey.getEncoded().length / 2;
            byte[] aesSharedSecretKeyBytes = new byte[aesEncryptionKeyLength];
            System.arraycopy(sharedSecretBytes, 0, aesSharedSecretKeyBytes, 0, aesEncryptionKeyLength);
            JWEAlgorithm alg = JWEAlgorithm.DIR;
            EncryptionMethod enc = CryptoUtils.defaultEncryption;
            if (alg.getName().equals(Algorithm.NONE.getName())) {
                throw new IllegalArgumentException("The JWE algorithm \"alg\" cannot be \"none\"");
            }
            if (enc == null) {
                throw new IllegalArgumentException("The encryption method \"enc\" parameter must not be null");
            }
            // acsTransId is passed into the header together with alg and enc; every other header
            // parameter is left null or zero.
            JWEHeader header = new JWEHeader.Builder(alg, enc).keyID(result).build();
            Payload payload = new Payload(cReqBytes);
            JWEObject jwedecoder = new JWEObject(header, payload);
            SecretKeySpec contentEncryptionKey1 = new SecretKeySpec(aesSharedSecretKeyBytes, "AES");
            // The encryptor is handed the same provider instance that was registered above.
            DirectEncrypter encryptor = new DirectEncrypter(contentEncryptionKey1);
            encryptor.getJCAContext().setContentEncryptionProvider(sharedSecret);
            jwedecoder.encrypt(encryptor);
            serializedPayload = jwedecoder.serialize();
        } finally {
            CryptoUtils.removeSecurityProvider();
        }
        Log.d("s", "CReq was successfully encrypted. Result: " + serializedPayload);
        // Raised only when encryption succeeds, so the next request built by fromTransactionState
        // carries the following counter value; a throw leaves the counter unchanged.
        this.transactionState.retryCount++;
        return serializedPayload;
    }
}
