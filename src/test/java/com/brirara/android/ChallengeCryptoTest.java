package com.brirara.android;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nimbusds.jose.EncryptionMethod;
import com.nimbusds.jose.JWEAlgorithm;
import com.nimbusds.jose.JWEHeader;
import com.nimbusds.jose.JWEObject;
import com.nimbusds.jose.Payload;
import com.nimbusds.jose.crypto.DirectDecrypter;
import com.nimbusds.jose.crypto.DirectEncrypter;
import com.nimbusds.jose.crypto.RSADecrypter;
import com.nimbusds.jose.jwk.ECKey;
import com.nimbusds.jose.jwk.RSAKey;
import com.nimbusds.jose.jwk.gen.RSAKeyGenerator;

import java.util.Arrays;

import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import threeds.ChallengeParameters;

/** F8: the CReq is encrypted for the ACS and a CRes from the ACS is decrypted; F2: device data for an RSA DS key. */
@RunWith(RobolectricTestRunner.class)
public class ChallengeCryptoTest {

    @org.junit.After
    public void shutDown() {
        com.ralnoro.mkt.mobile.sdk.SASCollector.getInstance().shutdown();
    }

    @Test
    public void challengeRequestAndResponseRoundTrip() throws Exception {
        EncryptedPayload sdkKeys = CryptoUtils.generateEphemeralKey();
        EncryptedPayload acsKeys = CryptoUtils.generateEphemeralKey();
        TransactionContext ctx = new TransactionContext();
        ctx.ephemeralKey = sdkKeys;
        ctx.acsReferenceNumber = new String(acsKeys.key);
        ctx.transactionId = "sdk-txn";
        ctx.messageVersion = MessageVersion.V2_2_0;
        ctx.sdkConfig = new ChallengeParameters();
        ctx.sdkConfig.acsTransactionId = "acs-txn";
        ctx.sdkConfig.threeDSServerTransactionId = "server-txn";

        String creq = ChallengeRequest.fromTransactionState(ctx).encrypt();
        assertEquals(1, ctx.retryCount);

        // the ACS stand-in's side: its KDF from its private key and the SDK's public key
        byte[] secret = acsserver.AcsServer.keys(ECKey.parse(new String(sdkKeys.key)), ECKey.parse(new String(acsKeys.iv)));
        JWEObject request = JWEObject.parse(creq);
        assertEquals("acs-txn", request.getHeader().getKeyID());
        request.decrypt(new DirectDecrypter(Arrays.copyOf(secret, 16)));
        JsonObject body = JsonParser.parseString(request.getPayload().toString()).getAsJsonObject();
        assertEquals("CReq", body.get("messageType").getAsString());
        assertEquals("000", body.get("sdkCounterStoA").getAsString());
        assertEquals("server-txn", body.get("threeDSServerTransID").getAsString());
        assertEquals("sdk-txn", body.get("sdkTransID").getAsString());
        assertEquals("acs-txn", body.get("acsTransID").getAsString());
        assertEquals("2.2.0", body.get("messageVersion").getAsString());

        JWEObject response = new JWEObject(new JWEHeader(JWEAlgorithm.DIR, EncryptionMethod.A128GCM), new Payload("{\"messageType\":\"CRes\"}"));
        response.encrypt(new DirectEncrypter(new SecretKeySpec(Arrays.copyOfRange(secret, 16, 32), "AES")));
        assertEquals("{\"messageType\":\"CRes\"}", CryptoUtils.decryptJwe(response.serialize().getBytes(), acsKeys.key, sdkKeys.iv));
    }

    @Test
    public void deviceDataIsEncryptedForAnRsaDirectoryServerKey() throws Exception {
        RSAKey dsKey = new RSAKeyGenerator(2048).generate();
        EncryptedPayload sdkKeys = CryptoUtils.generateEphemeralKey();
        String jwe = CryptoUtils.encryptJwe("{\"DV\":\"1.4\"}", "A000000004", "ds-kid", dsKey.toPublicJWK().toJSONString().getBytes(), sdkKeys.iv);
        JWEObject parsed = JWEObject.parse(jwe);
        assertEquals(JWEAlgorithm.RSA_OAEP_256, parsed.getHeader().getAlgorithm());
        assertEquals("ds-kid", parsed.getHeader().getKeyID());
        parsed.decrypt(new RSADecrypter(dsKey));
        assertEquals("{\"DV\":\"1.4\"}", parsed.getPayload().toString());
    }
}
