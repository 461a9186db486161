/*
 * Tests the 3-D Secure crypto in CryptoUtils and the challenge classes. The first test encrypts a
 * CReq with a key the test derives on the ACS side and decrypts a CRes going back. The second
 * encrypts device data for an RSA directory-server key. The third verifies ACS signed content
 * under a valid certificate and then under an expired one. The last reads an ACS error message
 * into its error code.
 */
package com.brirara.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nimbusds.jose.EncryptionMethod;
import com.nimbusds.jose.JWEAlgorithm;
import com.nimbusds.jose.JWEHeader;
import com.nimbusds.jose.JWEObject;
import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSHeader;
import com.nimbusds.jose.JWSObject;
import com.nimbusds.jose.Payload;
import com.nimbusds.jose.crypto.DirectDecrypter;
import com.nimbusds.jose.crypto.DirectEncrypter;
import com.nimbusds.jose.crypto.RSADecrypter;
import com.nimbusds.jose.crypto.RSASSASigner;
import com.nimbusds.jose.jwk.ECKey;
import com.nimbusds.jose.jwk.RSAKey;
import com.nimbusds.jose.jwk.gen.RSAKeyGenerator;
import com.nimbusds.jose.util.Base64;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.x509.X509V3CertificateGenerator;

import threeds.ChallengeParameters;

/** The CReq is encrypted for the ACS and a CRes from the ACS is decrypted; device data for an RSA DS key; the ACS's signed content and error messages. */
@RunWith(RobolectricTestRunner.class)
public class ChallengeCryptoTest {

    @org.junit.After
    public void shutDown() {
        com.ralnoro.mkt.mobile.sdk.SASCollector.getInstance().shutdown();
    }

    @Test
    public void challengeRequestAndResponseRoundTrip() throws Exception {
        // As this test uses them, each key pair's key field holds the public EC JWK and its iv
        // field holds the private one.
        EncryptedPayload sdkKeys = CryptoUtils.generateEphemeralKey();
        EncryptedPayload acsKeys = CryptoUtils.generateEphemeralKey();
        TransactionContext ctx = new TransactionContext();
        ctx.ephemeralKey = sdkKeys;
        // The ACS public JWK goes in as the reference number, so encrypt derives its shared secret
        // from it and the SDK private key.
        ctx.acsReferenceNumber = new String(acsKeys.key);
        ctx.transactionId = "sdk-txn";
        ctx.messageVersion = MessageVersion.V2_2_0;
        ctx.sdkConfig = new ChallengeParameters();
        ctx.sdkConfig.acsTransactionId = "acs-txn";
        ctx.sdkConfig.threeDSServerTransactionId = "server-txn";

        String creq = ChallengeRequest.fromTransactionState(ctx).encrypt();
        // A successful encrypt counts one message in retryCount.
        assertEquals(1, ctx.retryCount);

        // the ACS stand-in's side: its KDF from its private key and the SDK's public key
        byte[] secret = acsserver.AcsServer.keys(ECKey.parse(new String(sdkKeys.key)), ECKey.parse(new String(acsKeys.iv)));
        JWEObject request = JWEObject.parse(creq);
        // The JWE key id carries the ACS transaction id from the challenge parameters.
        assertEquals("acs-txn", request.getHeader().getKeyID());
        request.decrypt(new DirectDecrypter(Arrays.copyOf(secret, 16)));
        JsonObject body = JsonParser.parseString(request.getPayload().toString()).getAsJsonObject();
        assertEquals("CReq", body.get("messageType").getAsString());
        // The first CReq carries counter "000".
        assertEquals("000", body.get("sdkCounterStoA").getAsString());
        assertEquals("server-txn", body.get("threeDSServerTransID").getAsString());
        assertEquals("sdk-txn", body.get("sdkTransID").getAsString());
        assertEquals("acs-txn", body.get("acsTransID").getAsString());
        assertEquals("2.2.0", body.get("messageVersion").getAsString());

        // The CRes is encrypted with dir and A128GCM under the second half of the secret.
        // decryptJwe must derive the same secret from the ACS public key and the SDK private key
        // to read it.
        JWEObject response = new JWEObject(new JWEHeader(JWEAlgorithm.DIR, EncryptionMethod.A128GCM), new Payload("{\"messageType\":\"CRes\"}"));
        response.encrypt(new DirectEncrypter(new SecretKeySpec(Arrays.copyOfRange(secret, 16, 32), "AES")));
        assertEquals("{\"messageType\":\"CRes\"}", CryptoUtils.decryptJwe(response.serialize().getBytes(), acsKeys.key, sdkKeys.iv));
    }

    @Test
    public void deviceDataIsEncryptedForAnRsaDirectoryServerKey() throws Exception {
        // A fresh 2048-bit RSA key. Its public JWK makes encryptJwe choose RSA-OAEP-256, and the
        // given key id must reach the JWE header.
        RSAKey dsKey = new RSAKeyGenerator(2048).generate();
        EncryptedPayload sdkKeys = CryptoUtils.generateEphemeralKey();
        String jwe = CryptoUtils.encryptJwe("{\"DV\":\"1.4\"}", "A000000004", "ds-kid", dsKey.toPublicJWK().toJSONString().getBytes(), sdkKeys.iv);
        JWEObject parsed = JWEObject.parse(jwe);
        assertEquals(JWEAlgorithm.RSA_OAEP_256, parsed.getHeader().getAlgorithm());
        assertEquals("ds-kid", parsed.getHeader().getKeyID());
        parsed.decrypt(new RSADecrypter(dsKey));
        assertEquals("{\"DV\":\"1.4\"}", parsed.getPayload().toString());
    }

    /** The ACS's signed content is trusted while its certificate is valid, and refused once it has expired. */
    @Test
    public void signedContentIsRefusedOnceItsCertificateHasExpired() throws Exception {
        KeyPairGenerator rsa = KeyPairGenerator.getInstance("RSA");
        rsa.initialize(2048);
        KeyPair ca = rsa.generateKeyPair();
        KeyPair acs = rsa.generateKeyPair();
        long now = System.currentTimeMillis();
        long day = 86400000L;
        // The CA certificate is self-signed and valid for another day. Its whole DER Base64 sits
        // on one line between the PEM markers.
        byte[] caPem = ("-----BEGIN CERTIFICATE-----\n" + Base64.encode(certificate("CN=DS CA", ca, ca, now + day).getEncoded())
                + "\n-----END CERTIFICATE-----").getBytes();
        // Two runs with the ACS certificate ending a day from now and a day ago. The first must
        // yield the payload, and the second must throw.
        for (long notAfter : new long[] {now + day, now - day}) {
            // The x5c header carries the ACS certificate signed by the CA key, and the JWS is
            // signed with PS256 by the ACS private key.
            JWSObject jws = new JWSObject(new JWSHeader.Builder(JWSAlgorithm.PS256).x509CertChain(Collections.singletonList(
                    Base64.encode(certificate("CN=ACS", acs, ca, notAfter).getEncoded()))).build(), new Payload("{\"acsURL\":\"x\"}"));
            jws.sign(new RSASSASigner(acs.getPrivate()));
            if (notAfter > now) {
                assertEquals("{\"acsURL\":\"x\"}", CryptoUtils.verifySignature(jws.serialize(), caPem));
            } else {
                assertThrows(RuntimeException.class, () -> CryptoUtils.verifySignature(jws.serialize(), caPem));
            }
        }
    }

    /**
     * Each certificate is valid for 30 days ending at notAfter, so the expired one runs from 31
     * days ago to 1 day ago. The issuer name is always "CN=DS CA". CA basic constraints are set
     * only when keys and issuer are the same pair, which makes only the self-signed certificate a
     * CA.
     */
    @SuppressWarnings("deprecation")
    private static X509Certificate certificate(String subject, KeyPair keys, KeyPair issuer, long notAfter) throws Exception {
        X509V3CertificateGenerator generator = new X509V3CertificateGenerator();
        // nanoTime gives each certificate made in this test its own serial number.
        generator.setSerialNumber(BigInteger.valueOf(System.nanoTime()));
        generator.setSubjectDN(new X500Principal(subject));
        generator.setIssuerDN(new X500Principal("CN=DS CA"));
        generator.setNotBefore(new Date(notAfter - 30 * 86400000L));
        generator.setNotAfter(new Date(notAfter));
        generator.setPublicKey(keys.getPublic());
        generator.setSignatureAlgorithm("SHA256withRSA");
        generator.addExtension(Extension.basicConstraints, true, new BasicConstraints(keys == issuer));
        return generator.generate(issuer.getPrivate());
    }

    /** An error message from the ACS is read, with its error code. */
    @Test
    public void anErrorMessageFromTheAcsIsRead() throws Exception {
        // The body is decoded as application/json with null for the third argument. Launching the
        // Erro message is expected to turn errorCode 301 into TRANSACTION_ID_NOT_RECOGNIZED.
        AcsResponse erro = AcsResponse.decode("{\"messageType\":\"Erro\",\"messageVersion\":\"2.2.0\",\"errorCode\":\"301\","
                + "\"errorComponent\":\"A\",\"errorMessageType\":\"CReq\",\"errorDescription\":\"Transaction ID Not Recognized\","
                + "\"errorDetail\":\"acsTransID\"}", "application/json", null);
        assertEquals(Error.TRANSACTION_ID_NOT_RECOGNIZED, erro.launch(null, null).error);
    }
}
