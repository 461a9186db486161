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

import javax.crypto.spec.SecretKeySpec;

public final class CryptoUtils {
    public static final ng.a_2 bouncyCastleProvider = new ng.a_2();
    public static final uc.g_2 defaultEncryption = uc.g_2.Y;
    public static final ConscryptAndroidPlatform logger;

    static {
        ConscryptAndroidPlatform log = new ConscryptAndroidPlatform(0);
        log.tag = AdvertisingIdFetcher.class.getSimpleName();
        logger = log;
    }

    public static EncryptedPayload generateEphemeralKey() {
        try {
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
                    yc.a_2 curve = yc.a_2.C;
                    String epk = (new gc.b_2(curve, (ECPublicKey)keyPair.getPublic())).a().b();
                    gc.b_2 privKeyBuilder = new gc.b_2(curve, (ECPublicKey) keyPair.getPublic());
                    ECPrivateKey privateKey = (ECPrivateKey) keyPair.getPrivate();
                    if (privateKey != null) {
                        int s = privateKey.getParams().getCurve().getField().getFieldSize();
                        privKeyBuilder.e = yc.b_2.h(s, privateKey.getS());
                    }

                    String esk = privKeyBuilder.a().b();
                    byte[] publicKeyByteArray = epk.getBytes();
                    byte[] privateKeyByteArray = esk.getBytes();
                    EncryptedPayload payload = new EncryptedPayload();
                    payload.key = publicKeyByteArray;
                    payload.iv = privateKeyByteArray;
                    EncryptedPayload payload1 = payload;

                    return payload1;
                }
            }

            throw new RuntimeException("Neither of security providers were able to generate ephemeral key!");
        } finally {
            removeSecurityProvider();
        }
    }

    public static String encryptJwe(String payload, String sv, String contentEncryptionKeyId, byte[] dsKeyPem, byte[] ephemeralPrivateKeyPem) throws ParseException, uc.h_2 {
        try {
            Security.insertProviderAt(bouncyCastleProvider, 1);
            String publicKey = new String(dsKeyPem);
            PublicKey dsKey = parsePublicKey(publicKey);
            String encryptedContent = null;
            uc.g_2 contentEncryptionAlgo = defaultEncryption;
            if (dsKey instanceof RSAPublicKey) {
                uc.k_2 keyEncryptionAlgo = uc.k_2.N;
                if (keyEncryptionAlgo.A.equals(uc.d_2.C.A)) {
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

                    uc.m_2 header = new uc.m_2(keyEncryptionAlgo, contentEncryptionAlgo, null, null, null, null, null, null, null, null, null, kid, null, null, null, null, null, 0, null, null, null, null);
                    uc.c_2 jwePayload = new uc.c_2(payload);
                    uc.a_2 jweObject = new uc.a_2(header, jwePayload);
                    com.brirara_nimbusds.jose.crypto.RSAEncrypter encrypter = new com.brirara_nimbusds.jose.crypto.RSAEncrypter((RSAPublicKey)dsKey);
                    ((vc.b_2) encrypter.c).I = bouncyCastleProvider;
                    jweObject.c(encrypter);
                    encryptedContent = jweObject.f();
                }
            } else if (dsKey instanceof ECPublicKey) {
                yc.b_2 epkJwk = (yc.b_2) yc.d_2.a(new String(ephemeralPrivateKeyPem));
                uc.k_2 keyEncryptionAlgo = uc.k_2.Z;
                if (keyEncryptionAlgo.A.equals(uc.d_2.C.A)) {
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

                    uc.m_2 header = new uc.m_2(keyEncryptionAlgo, contentEncryptionAlgo, null, null, null, null, null, null, null, null, null, kid, epkJwk.m(), null, null, null, null, 0, null, null, null, null);
                    uc.c_2 jwePayload = new uc.c_2(payload);
                    uc.a_2 jweObject = new uc.a_2(header, jwePayload);
                    EcdhEncrypter encrypter = new EcdhEncrypter(epkJwk, (ECPublicKey)dsKey, sv);
                    ((vc.b_2) encrypter.c).I = bouncyCastleProvider;
                    jweObject.c(encrypter);
                    encryptedContent = jweObject.f();
                }
            }

            return encryptedContent;
        } finally {
            removeSecurityProvider();
        }
    }

    public static String decryptJwe(byte[] jwe, byte[] ephemeralPublicPem, byte[] sdkPrivate) throws ParseException, uc.h_2 {
        try {
            Security.insertProviderAt(bouncyCastleProvider, 1);
            ECPublicKey ephPublicKey = ((yc.b_2) yc.d_2.a(new String(ephemeralPublicPem))).k();
            javax.crypto.spec.SecretKeySpec keySpec = deriveEcdhSecret(((yc.b_2) yc.d_2.a(new String(sdkPrivate))).l(), ephPublicKey);
            byte[] keyData = keySpec.getEncoded();
            // the second half of the derived secret is used as the decryption key
            int offset = keySpec.getEncoded().length / 2;
            byte[] enc = new byte[keySpec.getEncoded().length / 2];
            System.arraycopy(keyData, offset, enc, 0, enc.length);
            uc.a_2 jweObject = uc.a_2.d(new String(jwe));
            com.brirara_nimbusds.jose.crypto.a_2 decrypter = new com.brirara_nimbusds.jose.crypto.a_2(enc);
            ((vc.b_2) decrypter.c).A = bouncyCastleProvider;
            jweObject.b(decrypter);
            String decryptedData = jweObject.A.toString();
            return decryptedData;
        } finally {
            removeSecurityProvider();
        }
    }

    public static void removeSecurityProvider() {
        Security.removeProvider("SC");
    }

    public static String verifySignature(String acsSignedContentStr, byte[] dsCaCertificatePem) {
        logger.logDebug("Entered verifySignature, acsSignedContentStr: '" + acsSignedContentStr + "', dsCaCertificatePem: '" + new String(dsCaCertificatePem) + "'");
        try {
            Security.insertProviderAt(bouncyCastleProvider, 1);
            uc.b_2 jws = uc.b_2.c(acsSignedContentStr);
            if (jws.C.u0 != null && jws.C.u0.size() >= 1) {
                X509Certificate dsCaCertificate = parseCertificate((new wc.a_2(extractPemBody(new String(dsCaCertificatePem)))).a());
                List<X509Certificate> certificates = new ArrayList<>();

                int i;
                for(i = 0; i < jws.C.u0.size(); ++i) {
                    wc.a_2 encodedCertificate = (wc.a_2)jws.C.u0.get(i);
                    X509Certificate cert = parseCertificate(encodedCertificate.a());
                    certificates.add(cert);
                }

                if (!certificates.contains(dsCaCertificate)) {
                    certificates.add(dsCaCertificate);
                }

                // each certificate must be signed by the next one in the chain
                for(i = 0; i < certificates.size() - 1; ++i) {
                    ((X509Certificate)certificates.get(i)).verify(((X509Certificate)certificates.get(i + 1)).getPublicKey());
                }

                PublicKey publicKey = ((X509Certificate)certificates.get(0)).getPublicKey();
                if (publicKey instanceof RSAPublicKey) {
                    RSAPublicKey rsaPublicKey = (RSAPublicKey)publicKey;
                    com.brirara_nimbusds.jose.crypto.RSASSAVerifier verifier = new com.brirara_nimbusds.jose.crypto.RSASSAVerifier(rsaPublicKey);
                    if (!jws.b(verifier)) {
                        throw new androidx.fragment.app.f0_2("Failed to verify JWS");
                    } else {
                        Log.e("MSJWE", "Signature verified! Payload:" + jws.A.toString());
                        return jws.A.toString();
                    }
                } else if (publicKey instanceof ECPublicKey) {
                    ECPublicKey ecPublicKey = (ECPublicKey)publicKey;
                    com.brirara_nimbusds.jose.crypto.ECDSAVerifier verifier = new com.brirara_nimbusds.jose.crypto.ECDSAVerifier(ecPublicKey);
                    if (!jws.b(verifier)) {
                        throw new androidx.fragment.app.f0_2("Failed to verify JWS");
                    } else {
                        Log.e("MSJWE", "Signature verified! Payload:" + jws.A.toString());
                        return jws.A.toString();
                    }
                } else {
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

    public static SecretKeySpec deriveEcdhSecret(ECPrivateKey privateKey, ECPublicKey publicKey) throws uc.h_2 {
        SecretKeySpec ecdhSecret = null;


        i6.e_2 keyAgreement1 = new i6.e_2();
        Provider[] providers = Security.getProviders();
        int count = providers.length;

        // every provider is tried; the last one that succeeds supplies the secret
        for(int i = 0; i < count; ++i) {
            Provider provider = providers[i];

            try {
                ecdhSecret = c9.b0_2.e(publicKey, privateKey, provider);
            } catch (Exception e) {
                // try the next provider
            }
        }

        if (ecdhSecret == null) {
            throw new RuntimeException("Neither of security providers were able to generate ECDHSecret!");
        } else {
            int sharedSecretLength = 256;
            byte[] otherInfo = wc.c_2.i(i6.e_2.u(null), i6.e_2.o(null), i6.e_2.o(wc.b_2.e("3DS_LOA_SDK_MSIG_020200_00462".getBytes(wc.e_2.a))), n7.m_2.a(sharedSecretLength), new byte[0]);
            return keyAgreement1.l(ecdhSecret, sharedSecretLength, otherInfo);
        }
    }

    public static PublicKey parsePublicKey(String publicKeyString) {
        try {
            yc.d_2 jwk = yc.d_2.a(publicKeyString);
            if (jwk instanceof yc.k_2) {
                yc.k_2 keyJwk = (yc.k_2)jwk;
                BigInteger modulus = keyJwk.u0.d();
                BigInteger exponent = keyJwk.v0.d();
                RSAPublicKeySpec keySpec = new RSAPublicKeySpec(modulus, exponent);

                try {
                    return (RSAPublicKey)KeyFactory.getInstance("RSA").generatePublic(keySpec);
                } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
                    throw new uc.h_2(e.getMessage(), e);
                }
            } else if (jwk instanceof yc.b_2) {
                yc.b_2 ecKey = (yc.b_2)jwk;
                return ecKey.k();
            }
        } catch (Exception e) {
            Log.d("MSJWE", "DS Public Key is not in JWK format", e);
        }

        wc.a_2 pemParser = new wc.a_2(extractPemBody(publicKeyString));
        byte[] encoded = pemParser.a();

        try {
            X509Certificate cert = parseCertificate(encoded);
            return cert.getPublicKey();
        } catch (Exception e) {
            Log.d("MSJWE", "DS Public Key is not in X509 format", e);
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
