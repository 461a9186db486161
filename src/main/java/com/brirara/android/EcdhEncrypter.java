/*
 * Encrypts JWE content using ECDH key agreement between the stored EC key's private part and a
 * fixed ephemeral public key. The constructor checks the key's curve against the supported set
 * and fills an EcdhKeyAgreement with default parameters. encrypt then derives the shared
 * secret, picks the key length from the header's alg and runs the KDF with header-specific inputs.
 * The result is either used as the CEK (direct mode) or used to wrap a fresh CEK (key-wrap mode).
 * Providers come from the inherited JCA context, and every call to encrypt rewrites the KDF's
 * provider.
 */
package com.brirara.android;

import com.nimbusds.jose.EncryptionMethod;
import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JWECryptoParts;
import com.nimbusds.jose.JWEAlgorithm;
import com.nimbusds.jose.JWEEncrypter;
import com.nimbusds.jose.JWEHeader;
import com.nimbusds.jose.crypto.ECDHEncrypter;
import com.nimbusds.jose.crypto.impl.AlgorithmSupportMessage;
import com.nimbusds.jose.crypto.impl.ConcatKDF;
import com.nimbusds.jose.crypto.impl.ContentCryptoProvider;
import com.nimbusds.jose.crypto.impl.ECDH;
import com.nimbusds.jose.crypto.impl.ECDHCryptoProvider;
import com.nimbusds.jose.jca.JCAContext;
import com.nimbusds.jose.jca.JWEJCAContext;
import com.nimbusds.jose.jwk.Curve;
import com.nimbusds.jose.jwk.ECKey;
import com.nimbusds.jose.util.Base64URL;
import com.nimbusds.jose.util.IntegerUtils;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;


/**
 * Elliptic Curve Diffie-Hellman encrypter.
 */
public final class EcdhEncrypter extends ECDHCryptoProvider implements JWEEncrypter {

    /**
     * The key whose private part enters every agreement; the constructor has already checked its
     * curve.
     */
    public final ECKey ecKey;

    /**
     * Peer public key combined with ecKey's private key on every call to encrypt.
     */
    public final ECPublicKey ephemeralPublicKey;

    /**
     * Shared by all calls on this instance; encrypt sets its provider holder and then passes every
     * length and party value to deriveKey explicitly.
     */
    public final EcdhKeyAgreement kdf;


    /**
     * Creates a new Elliptic Curve Diffie-Hellman encrypter.
     *
     * @param partyUInfo              the agreement PartyUInfo ({@code apu})
     *                                parameter.
     */
    public EcdhEncrypter(ECKey ecKey, ECPublicKey ephemeralPublicKey, String partyUInfo)
            throws JOSEException {

        // Limits this instance to the ECDH algorithms in EcdhAlgorithmSet.SUPPORTED and the
        // content methods in ContentCrypto.SUPPORTED_ENCRYPTION_METHODS.
        super(ecKey.getCurve());

        Curve curve = ecKey.getCurve();

        // A null curve still fails the check below; crv only gives the error message a printable
        // name.
        Curve crv = curve != null ? curve : new Curve("unknown");

        final Set<Curve> supportedEllipticCurves = ECDHEncrypter.SUPPORTED_ELLIPTIC_CURVES;

        if (!supportedEllipticCurves.contains(curve)) {
            throw new JOSEException(AlgorithmSupportMessage.unsupportedEllipticCurve(crv, supportedEllipticCurves));
        }


        this.ecKey = ecKey;
        this.ephemeralPublicKey = ephemeralPublicKey;

        this.kdf = new EcdhKeyAgreement();
        kdf.keyBits = 128;
        kdf.algorithmId = ConcatKDF.encodeDataWithLength((byte[]) null);
        kdf.partyVInfo = ConcatKDF.encodeDataWithLength((Base64URL) null);
        // partyUInfo must be non-null because getBytes is called on it, and with no charset
        // argument it is encoded in the platform default charset.
        kdf.partyUInfo = ConcatKDF.encodeDataWithLength((byte[]) partyUInfo.getBytes());
        kdf.suppPubInfo = IntegerUtils.toBytes(256);
        kdf.suppPrivInfo = new byte[0];
    }


    @Override
    public Set<Curve> supportedEllipticCurves() {
        return ECDHEncrypter.SUPPORTED_ELLIPTIC_CURVES;
    }

    @Override
    public final JWECryptoParts encrypt(final JWEHeader header,
                                  final byte[] clearText)
            throws JOSEException {

        // The JWE agreed key length
        final int sharedKeyLength;
        final Base64URL jweCekMetadata;

        ECPrivateKey privateKey = ecKey.toECPrivateKey();

        JWEJCAContext jcaContext = getJCAContext();
        Provider keyEncryptionProvider = jcaContext.getKeyEncryptionProvider();
        // Key agreement uses the key-encryption provider if one is set, otherwise the context's
        // general provider.
        Provider provider = keyEncryptionProvider == null ? jcaContext.getProvider() : keyEncryptionProvider;
        SecretKey sharedKey = ECDH.deriveSharedSecret(ephemeralPublicKey,
                privateKey,
                provider);

        // Determine ECDH mode
        final ECDH.AlgorithmMode modeNumber = ECDH.resolveAlgorithmMode(header.getAlgorithm());

        // Set the key derivation
        EcdhKeyAgreement kdf = this.kdf;
        // This changes the provider held by the instance's shared kdf, so it is state common to
        // all calls; the MAC provider falls back to the general provider.
        JCAContext providerHolder = kdf.getJCAContext();
        JWEJCAContext macContext = getJCAContext();
        Provider macProvider = macContext.getMACProvider();
        providerHolder.setProvider(macProvider == null ? macContext.getProvider() : macProvider);

        JWEAlgorithm alg = header.getAlgorithm();
        final EncryptionMethod encMethod = header.getEncryptionMethod();

        // Determine the AES KW key length from the JWE "alg"
        if (alg.equals(JWEAlgorithm.ECDH_ES)) {

            // In direct mode the derived key is the CEK itself, so its length comes from the
            // content method, and a cekBitLength of 0 is rejected; the key-wrap variants use fixed
            // sizes, e.g. ECDH_ES_A192KW gives 192.
            sharedKeyLength = encMethod.cekBitLength();

            if (sharedKeyLength == 0)
                throw new JOSEException("Unsupported JWE encryption method " + encMethod);

        } else if (alg.equals(JWEAlgorithm.ECDH_ES_A128KW)) {
            sharedKeyLength = 128;
        } else if (alg.equals(JWEAlgorithm.ECDH_ES_A192KW)) {
            sharedKeyLength = 192;
        } else if (alg.equals(JWEAlgorithm.ECDH_ES_A256KW)) {
            sharedKeyLength = 256;
        } else {
            throw new JOSEException(AlgorithmSupportMessage.unsupportedJWEAlgorithm(alg, ECDHCryptoProvider.SUPPORTED_ALGORITHMS));
        }


        // The KDF's algorithm ID is the enc name in direct mode and the alg name in key-wrap mode:
        // ECDH_ES_A128KW feeds alg.name with length 128, while ECDH_ES with a method whose
        // cekBitLength is 256 feeds encMethod.name with 256.
        ECDH.AlgorithmMode algMode = ECDH.resolveAlgorithmMode(alg);
        String algID;
        if (algMode == ECDH.AlgorithmMode.DIRECT) {
            algID = encMethod.getName();
        } else if (algMode == ECDH.AlgorithmMode.KW) {
            algID = alg.getName();
        } else {
            throw new JOSEException("Unsupported JWE ECDH algorithm mode: " + algMode);
        }
        // Derives sharedKeyLength bits from the ECDH secret; the algorithm ID and the header's apu
        // and apv values are length-prefixed, the key length is passed again through
        // IntEncoding.toBytes, and the private info is empty.
        SecretKey sharedKeyEncryptionKey = kdf.deriveKey(
                sharedKey,
                sharedKeyLength,
                ConcatKDF.encodeDataWithLength((byte[]) algID.getBytes(Charset.forName("ASCII"))),
                ConcatKDF.encodeDataWithLength((Base64URL) header.getAgreementPartyUInfo()),
                ConcatKDF.encodeDataWithLength((Base64URL) header.getAgreementPartyVInfo()),
                IntegerUtils.toBytes(sharedKeyLength),
                new byte[0]
        );

        if (modeNumber.equals(ECDH.AlgorithmMode.DIRECT)) {

            // NOTE: The encrypted key is empty
            // for JWEs with ECDH-ES direct key agreement
            jweCekMetadata = null;

        } else if (modeNumber.equals(ECDH.AlgorithmMode.KW)) {

            // Generate ephemeral CEK
            SecretKey keyEncryptionKey = ContentCryptoProvider.generateCEK(encMethod, getJCAContext().getSecureRandom());

            // Wrap the CEK with AES key wrap
            byte[] encryptedKey;

            // The wrap cipher uses the key-encryption provider, then the general provider, and
            // falls back to the default JCA lookup only when both are null.
            Cipher cipher;
            JWEJCAContext wrapContext = getJCAContext();
            Provider wrapProvider = wrapContext.getKeyEncryptionProvider();
            if (wrapProvider == null) {
                wrapProvider = wrapContext.getProvider();
            }
            try {
                if (wrapProvider != null) {
                    cipher = Cipher.getInstance("AESWrap",
                            wrapProvider);
                } else {
                    cipher = Cipher.getInstance("AESWrap");
                }
                cipher.init(Cipher.WRAP_MODE, sharedKeyEncryptionKey);
                // The wrapped bytes become the JWE encrypted key, and afterwards the fresh CEK,
                // not the KDF output, encrypts the content.
                encryptedKey = cipher.wrap(keyEncryptionKey);
            } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | IllegalBlockSizeException e) {
                // Any lookup, init or wrap failure surfaces as a JOSEException that keeps
                // the original cause.
                throw new JOSEException("Couldn't wrap AES key: " + e.getMessage(), e);
            }

            jweCekMetadata = Base64URL.encode(encryptedKey);

            // Use the CEK for content encryption
            sharedKeyEncryptionKey = keyEncryptionKey;

        } else {
            throw new JOSEException("Unexpected JWE ECDH algorithm mode: " + modeNumber);
        }

        // Encrypt the content
        return ContentCryptoProvider.encrypt(header, clearText, sharedKeyEncryptionKey, jweCekMetadata, getJCAContext());
    }
}
