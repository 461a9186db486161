/*
 * Provides the JOSE cryptography for the challenge exchange: generating a P-256 ephemeral key pair
 * as JWK JSON, encrypting a payload to a directory server key as a JWE, decrypting a JWE with a
 * key derived by ECDH and Concat KDF, and verifying a JWS against its x5c chain and a CA
 * certificate. Each operation that needs Bouncy Castle inserts the shared provider at position 1
 * and removes it in a finally block, so lookups during the call try it first and it is not left
 * installed. Key and certificate parsing fall back across formats and across installed providers
 * until one succeeds.
 */
package com.brirara.android;

import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.PublicKey;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import com.nimbusds.jose.Algorithm;
import com.nimbusds.jose.EncryptionMethod;
import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JWEAlgorithm;
import com.nimbusds.jose.JWEHeader;
import com.nimbusds.jose.JWEObject;
import com.nimbusds.jose.JWSObject;
import com.nimbusds.jose.Payload;
import com.nimbusds.jose.crypto.DirectDecrypter;
import com.nimbusds.jose.crypto.ECDSAVerifier;
import com.nimbusds.jose.crypto.RSAEncrypter;
import com.nimbusds.jose.crypto.RSASSAVerifier;
import com.nimbusds.jose.crypto.impl.ConcatKDF;
import com.nimbusds.jose.crypto.impl.ECDH;
import com.nimbusds.jose.jwk.Curve;
import com.nimbusds.jose.jwk.ECKey;
import com.nimbusds.jose.jwk.JWK;
import com.nimbusds.jose.jwk.RSAKey;
import com.nimbusds.jose.util.Base64;
import com.nimbusds.jose.util.Base64URL;
import com.nimbusds.jose.util.IntegerUtils;
import com.nimbusds.jose.util.StandardCharset;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public final class CryptoUtils {
    /**
     * One shared instance, inserted and later removed by name around each operation.
     */
    public static final BouncyCastleProvider bouncyCastleProvider = new BouncyCastleProvider();
    /**
     * Used as the JWE enc for both RSA and EC key management, so the content key is 128 bits.
     */
    public static final EncryptionMethod defaultEncryption = EncryptionMethod.A128GCM;
    public static final ConscryptAndroidPlatform logger;

    static {
        ConscryptAndroidPlatform log = new ConscryptAndroidPlatform(0);
        // Log output from this class is tagged with AdvertisingIdFetcher's simple name.
        log.packageName = AdvertisingIdFetcher.class.getSimpleName();
        logger = log;
    }

    public static EncryptedPayload generateEphemeralKey() {
        try {
            // Putting Bouncy Castle first makes it the first entry of the getProviders array
            // below, so it is tried before the platform providers.
            Security.insertProviderAt(bouncyCastleProvider, 1);
            Provider[] providers = Security.getProviders();
            int count = providers.length;

            int i;
            Provider provider;

            // the first provider able to generate a P-256 key pair wins
            for(i = 0; i < count; ++i) {
                provider = providers[i];
                KeyPair keyPair = null;

                try {
                    KeyPairGenerator g = KeyPairGenerator.getInstance("EC", provider);
                    g.initialize(new ECGenParameterSpec("secp256r1"));
                    keyPair = g.generateKeyPair();
                } catch (Exception e) {
                    // try the next provider
                }

                if (keyPair != null) {
                    Curve curve = Curve.P_256;
                    // epk is the public-only JWK JSON; a second builder is made on the next line
                    // so the private scalar can be added without affecting it.
                    String epk = (new ECKey.Builder(curve, (ECPublicKey)keyPair.getPublic())).build().toJSONString();
                    ECKey.Builder privKeyBuilder = new ECKey.Builder(curve, (ECPublicKey) keyPair.getPublic());
                    ECPrivateKey privateKey = (ECPrivateKey) keyPair.getPrivate();
                    if (privateKey != null) {
                        // For secp256r1 the field size is 256 bits, so encodeCoordinate pads d to
                        // 32 bytes, keeping any leading zero bytes that getS() would drop.
                        int s = privateKey.getParams().getCurve().getField().getFieldSize();
                        privKeyBuilder.d(ECKey.encodeCoordinate(s, privateKey.getS()));
                    }

                    String esk = privKeyBuilder.build().toJSONString();
                    byte[] publicKeyByteArray = epk.getBytes();
                    byte[] privateKeyByteArray = esk.getBytes();
                    EncryptedPayload payload = new EncryptedPayload();
                    // Callers read the public JWK JSON from key and the private JWK JSON from iv,
                    // both as platform-default-encoded bytes of the JSON text.
                    payload.key = publicKeyByteArray;
                    payload.iv = privateKeyByteArray;
                    EncryptedPayload payload1 = payload;

                    return payload1;
                }
            }

            // Reached only when every provider failed; the finally block still removes Bouncy
            // Castle.
            throw new RuntimeException("Neither of security providers were able to generate ephemeral key!");
        } finally {
            removeSecurityProvider();
        }
    }

    /**
     * Parses dsKeyPem with parsePublicKey and picks key management by key type: RSA keys get
     * RSA-OAEP-256, EC keys get ECDH-ES with the ephemeral JWK's public part in the header and
     * EcdhEncrypter with sv. A null or empty contentEncryptionKeyId leaves kid out of the header.
     * For a key that is neither RSA nor EC, null is returned.
     */
    public static String encryptJwe(String payload, String sv, String contentEncryptionKeyId, byte[] dsKeyPem, byte[] ephemeralPrivateKeyPem) throws ParseException, JOSEException {
        try {
            Security.insertProviderAt(bouncyCastleProvider, 1);
            String publicKey = new String(dsKeyPem);
            PublicKey dsKey = parsePublicKey(publicKey);
            String encryptedContent = null;
            EncryptionMethod contentEncryptionAlgo = defaultEncryption;
            if (dsKey instanceof RSAPublicKey) {
                JWEAlgorithm keyEncryptionAlgo = JWEAlgorithm.RSA_OAEP_256;
                if (keyEncryptionAlgo.getName().equals(Algorithm.NONE.getName())) {
                    throw new IllegalArgumentException("The JWE algorithm \"alg\" cannot be \"none\"");
                } else if (contentEncryptionAlgo == null) {
                    throw new IllegalArgumentException("The encryption method \"enc\" parameter must not be null");
                } else {
                    String kid;
                    if (!TextUtils.isEmpty(contentEncryptionKeyId)) {
                        kid = contentEncryptionKeyId;
                    } else {
                        kid = null;
                    }

                    JWEHeader header = new JWEHeader.Builder(keyEncryptionAlgo, contentEncryptionAlgo).keyID(kid).build();
                    Payload jwePayload = new Payload(payload);
                    JWEObject jweObject = new JWEObject(header, jwePayload);
                    RSAEncrypter encrypter = new RSAEncrypter((RSAPublicKey)dsKey);
                    // A128GCM content encryption runs through Bouncy Castle instead of the default
                    // JCA lookup.
                    encrypter.getJCAContext().setContentEncryptionProvider(bouncyCastleProvider);
                    jweObject.encrypt(encrypter);
                    encryptedContent = jweObject.serialize();
                }
            } else if (dsKey instanceof ECPublicKey) {
                // The bytes must be EC JWK JSON including the private part; text in any other form
                // makes JWK.parse throw ParseException.
                ECKey epkJwk = (ECKey) JWK.parse(new String(ephemeralPrivateKeyPem));
                JWEAlgorithm keyEncryptionAlgo = JWEAlgorithm.ECDH_ES;
                if (keyEncryptionAlgo.getName().equals(Algorithm.NONE.getName())) {
                    throw new IllegalArgumentException("The JWE algorithm \"alg\" cannot be \"none\"");
                } else if (contentEncryptionAlgo == null) {
                    throw new IllegalArgumentException("The encryption method \"enc\" parameter must not be null");
                } else {
                    String kid;
                    if (!TextUtils.isEmpty(contentEncryptionKeyId)) {
                        kid = contentEncryptionKeyId;
                    } else {
                        kid = null;
                    }

                    JWEHeader header = new JWEHeader.Builder(keyEncryptionAlgo, contentEncryptionAlgo).keyID(kid).ephemeralPublicKey(epkJwk.toPublicJWK()).build();
                    Payload jwePayload = new Payload(payload);
                    JWEObject jweObject = new JWEObject(header, jwePayload);
                    EcdhEncrypter encrypter = new EcdhEncrypter(epkJwk, (ECPublicKey)dsKey, sv);
                    encrypter.getJCAContext().setContentEncryptionProvider(bouncyCastleProvider);
                    jweObject.encrypt(encrypter);
                    encryptedContent = jweObject.serialize();
                }
            }

            return encryptedContent;
        } finally {
            removeSecurityProvider();
        }
    }

    /**
     * Derives the content key from the sender's ephemeral public JWK and the SDK's private JWK,
     * both given as JWK JSON bytes, then decrypts the compact JWE with DirectDecrypter and returns
     * the payload as a string.
     */
    public static String decryptJwe(byte[] jwe, byte[] ephemeralPublicPem, byte[] sdkPrivate) throws ParseException, JOSEException {
        try {
            Security.insertProviderAt(bouncyCastleProvider, 1);
            ECPublicKey ephPublicKey = ((ECKey) JWK.parse(new String(ephemeralPublicPem))).toECPublicKey();
            SecretKey keySpec = deriveEcdhSecret(((ECKey) JWK.parse(new String(sdkPrivate))).toECPrivateKey(), ephPublicKey);
            byte[] keyData = keySpec.getEncoded();
            // the second half of the derived secret is used as the decryption key
            int offset = keySpec.getEncoded().length / 2;
            // deriveEcdhSecret yields 256 bits, so keyData is 32 bytes, offset is 16 and enc
            // receives bytes 16 to 31, a 128-bit key matching A128GCM.
            byte[] enc = new byte[keySpec.getEncoded().length / 2];
            System.arraycopy(keyData, offset, enc, 0, enc.length);
            JWEObject jweObject = JWEObject.parse(new String(jwe));
            // DirectDecrypter checks the key length against the enc named in the JWE header and
            // throws JOSEException when they do not fit.
            DirectDecrypter decrypter = new DirectDecrypter(enc);
            decrypter.getJCAContext().setContentEncryptionProvider(bouncyCastleProvider);
            jweObject.decrypt(decrypter);
            String decryptedData = jweObject.getPayload().toString();
            return decryptedData;
        } finally {
            removeSecurityProvider();
        }
    }

    /**
     * Removes by provider name, undoing the insertProviderAt calls; each operation calls it from
     * finally, so this also runs after an exception.
     */
    public static void removeSecurityProvider() {
        Security.removeProvider(bouncyCastleProvider.getName());
    }

    /**
     * Returns the JWS payload only after checking the x5c chain and the signature; every failure,
     * including the f0_2 thrown inside, is logged and rethrown wrapped in a new f0_2.
     */
    public static String verifySignature(String acsSignedContentStr, byte[] dsCaCertificatePem) {
        logger.logDebug("Entered verifySignature, acsSignedContentStr: '" + acsSignedContentStr + "', dsCaCertificatePem: '" + new String(dsCaCertificatePem) + "'");
        try {
            Security.insertProviderAt(bouncyCastleProvider, 1);
            JWSObject jws = JWSObject.parse(acsSignedContentStr);
            if (jws.getHeader().getX509CertChain() != null && jws.getHeader().getX509CertChain().size() >= 1) {
                // The CA certificate may be PEM or bare base64; extractPemBody strips the armour
                // before decoding.
                X509Certificate dsCaCertificate = parseCertificate((new Base64(extractPemBody(new String(dsCaCertificatePem)))).decode());
                List<X509Certificate> certificates = new ArrayList<>();

                int i;
                for(i = 0; i < jws.getHeader().getX509CertChain().size(); ++i) {
                    Base64 encodedCertificate = (Base64)jws.getHeader().getX509CertChain().get(i);
                    X509Certificate cert = parseCertificate(encodedCertificate.decode());
                    certificates.add(cert);
                }

                // Certificate equality compares encoded forms, so the CA is appended as the last
                // link only when the x5c chain does not already hold it.
                if (!certificates.contains(dsCaCertificate)) {
                    certificates.add(dsCaCertificate);
                }

                // each certificate must be in its validity period and signed by the next one, which
                // must be a CA
                for(i = 0; i < certificates.size() - 1; ++i) {
                    ((X509Certificate)certificates.get(i)).checkValidity();
                    // getBasicConstraints returns -1 for a non-CA certificate. For a chain of
                    // leaf, intermediate and CA, two pairs are checked, leaf by intermediate and
                    // intermediate by CA, and checkValidity runs only for certificates that have
                    // an issuer after them.
                    if (((X509Certificate)certificates.get(i + 1)).getBasicConstraints() < 0) {
                        throw new androidx.fragment.app.f0_2("Issuer certificate is not a CA");
                    }
                    ((X509Certificate)certificates.get(i)).verify(((X509Certificate)certificates.get(i + 1)).getPublicKey());
                }

                // The first x5c certificate holds the key that must have signed the JWS.
                PublicKey publicKey = ((X509Certificate)certificates.get(0)).getPublicKey();
                if (publicKey instanceof RSAPublicKey) {
                    RSAPublicKey rsaPublicKey = (RSAPublicKey)publicKey;
                    RSASSAVerifier verifier = new RSASSAVerifier(rsaPublicKey);
                    if (!jws.verify(verifier)) {
                        throw new androidx.fragment.app.f0_2("Failed to verify JWS");
                    } else {
                        Log.e("MSJWE", "Signature verified! Payload:" + jws.getPayload().toString());
                        return jws.getPayload().toString();
                    }
                } else if (publicKey instanceof ECPublicKey) {
                    ECPublicKey ecPublicKey = (ECPublicKey)publicKey;
                    ECDSAVerifier verifier = new ECDSAVerifier(ecPublicKey);
                    if (!jws.verify(verifier)) {
                        throw new androidx.fragment.app.f0_2("Failed to verify JWS");
                    } else {
                        Log.e("MSJWE", "Signature verified! Payload:" + jws.getPayload().toString());
                        return jws.getPayload().toString();
                    }
                } else {
                    // Any other key type ends here; the catch below wraps this too.
                    throw new IllegalArgumentException("Public key not supported, only RSAPublicKey and ECPublicKey allowed!");
                }
            } else {
                throw new androidx.fragment.app.f0_2("No x5c certificates found in AcsSignedContent");
            }
        } catch (Exception e) {
            Log.e("MSJWE", "Failed to parse/verify the signature", e);
            throw new androidx.fragment.app.f0_2("Failed to parse/verify the signature", e);
        } finally {
            removeSecurityProvider();
        }
    }

    /**
     * Tries each installed provider in order and returns the first X.509 certificate with a public
     * key; null or empty input throws RuntimeException, and input no provider accepts throws f0_2.
     */
    public static X509Certificate parseCertificate(byte[] certificateData) {
        X509Certificate cert = null;
        if (certificateData != null && certificateData.length != 0) {
            Provider[] providers = java.security.Security.getProviders();
            int count = providers.length;

            for(int i = 0; i < count; ++i) {
                Provider p = providers[i];

                try {
                    CertificateFactory cf = CertificateFactory.getInstance("X.509", p.getName());
                    Certificate certificate = cf.generateCertificate(new ByteArrayInputStream(certificateData));
                    if (certificate instanceof X509Certificate && ((Certificate)certificate).getPublicKey() != null) {
                        cert = (X509Certificate)certificate;
                        break;
                    }
                } catch (Exception e) {
                    // try the next provider
                }
            }

            if (cert == null) {
                throw new androidx.fragment.app.f0_2("Neither of security providers were able to parse certificate!");
            } else {
                return cert;
            }
        } else {
            throw new RuntimeException("Failed to parse certificate!");
        }
    }

    /**
     * Computes the raw ECDH shared secret, then runs Concat KDF with SHA-256 over it to produce a
     * 256-bit key.
     */
    public static SecretKey deriveEcdhSecret(ECPrivateKey privateKey, ECPublicKey publicKey) throws JOSEException {
        SecretKey ecdhSecret = null;


        ConcatKDF keyAgreement1 = new ConcatKDF("SHA-256");
        Provider[] providers = Security.getProviders();
        int count = providers.length;

        // every provider is tried; the last one that succeeds supplies the secret
        for(int i = 0; i < count; ++i) {
            Provider provider = providers[i];

            try {
                ecdhSecret = ECDH.deriveSharedSecret(publicKey, privateKey, provider);
            } catch (Exception e) {
                // try the next provider
            }
        }

        if (ecdhSecret == null) {
            throw new RuntimeException("Neither of security providers were able to generate ECDHSecret!");
        } else {
            int sharedSecretLength = 256;
            // otherInfo holds a length-prefixed empty algorithm ID, empty party U info, party V
            // info carrying the fixed identifier string, the 32-bit value 256 as supplementary
            // public info, and no private info.
            byte[] otherInfo = com.nimbusds.jose.util.ByteUtils.concat(ConcatKDF.encodeDataWithLength((byte[]) null), ConcatKDF.encodeDataWithLength((Base64URL) null), ConcatKDF.encodeDataWithLength(Base64URL.encode("3DS_LOA_SDK_MSIG_020200_00462".getBytes(StandardCharset.UTF_8))), IntegerUtils.toBytes(sharedSecretLength), new byte[0]);
            // With SHA-256 one hash round covers 256 bits, giving the 32-byte key that decryptJwe
            // splits in half.
            return keyAgreement1.deriveKey(ecdhSecret, sharedSecretLength, otherInfo);
        }
    }

    /**
     * Accepts the directory server key in several forms, tried in turn: an RSA or EC JWK, a PEM or
     * base64 X.509 certificate, then a PEM or base64 public key read as RSA and then as EC;
     * RuntimeException when none fit.
     */
    public static PublicKey parsePublicKey(String publicKeyString) {
        try {
            JWK jwk = JWK.parse(publicKeyString);
            if (jwk instanceof RSAKey) {
                RSAKey keyJwk = (RSAKey)jwk;
                // The RSA JWK is rebuilt from modulus and exponent through KeyFactory, so the
                // result is a KeyFactory-made RSAPublicKey.
                BigInteger modulus = keyJwk.getModulus().decodeToBigInteger();
                BigInteger exponent = keyJwk.getPublicExponent().decodeToBigInteger();
                RSAPublicKeySpec keySpec = new RSAPublicKeySpec(modulus, exponent);

                try {
                    return (RSAPublicKey)KeyFactory.getInstance("RSA").generatePublic(keySpec);
                } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
                    throw new JOSEException(e.getMessage(), e);
                }
            } else if (jwk instanceof ECKey) {
                ECKey ecKey = (ECKey)jwk;
                return ecKey.toECPublicKey();
            }
        } catch (Exception e) {
            Log.d("MSJWE", "DS Public Key is not in JWK format", e);
        }

        // Reached when the string is not a JWK or is a JWK of a type other than RSA or EC.
        Base64 pemParser = new Base64(extractPemBody(publicKeyString));
        byte[] encoded = pemParser.decode();

        try {
            X509Certificate cert = parseCertificate(encoded);
            return cert.getPublicKey();
        } catch (Exception e) {
            Log.d("MSJWE", "DS Public Key is not in X509 format", e);
            // The same decoded bytes are retried as a bare public key, first as RSA and then as
            // EC.
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(encoded);

            try {
                return KeyFactory.getInstance("RSA").generatePublic(keySpec);
            } catch (Exception e1) {
                Log.d("MSJWE", "DS Public Key is not RSA key or is not in PEM format", e1);

                try {
                    return KeyFactory.getInstance("EC").generatePublic(keySpec);
                } catch (Exception e2) {
                    Log.d("MSJWE", "DS Public Key is not EC key or is not in PEM format", e2);
                    throw new RuntimeException("Can not parse directory server public key");
                }
            }
        }
    }

    /**
     * Without a BEGIN marker the input is returned unchanged. Otherwise the text from the newline
     * after BEGIN up to the END marker is returned, so "-----BEGIN X-----\nMIIB\n-----END X-----"
     * gives "\nMIIB\n". A BEGIN with no END marker, or no newline after it, makes substring throw.
     */
    public static String extractPemBody(String derOrPemString) {
        int startPos = derOrPemString.indexOf("-----BEGIN");
        if (startPos == -1) {
            return derOrPemString;
        } else {
            int enterIndex = derOrPemString.indexOf("\n", startPos);
            return derOrPemString.substring(enterIndex, derOrPemString.indexOf("-----END"));
        }
    }
}
