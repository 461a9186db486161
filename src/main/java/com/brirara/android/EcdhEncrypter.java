/*
 * Encrypts JWE content using ECDH key agreement between the stored EC key's private part and a
 * fixed ephemeral public key. The constructor checks the key's curve against the supported set,
 * validates the key and fills a ConcatKdf with default parameters. b then derives the shared
 * secret, picks the key length from the header's alg and runs the KDF with header-specific inputs.
 * The result is either used as the CEK (direct mode) or used to wrap a fresh CEK (key-wrap mode).
 * Providers come from the inherited context this.c, which must be a JweProviderContext or the
 * casts fail, and every call to b rewrites the KDF's provider.
 */
package com.brirara.android;

import com.brirara_nimbusds.jose.crypto.impl.ECDH$AlgorithmMode;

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
import javax.crypto.spec.SecretKeySpec;

import bytes.IntEncoding;
import cryptoutil.ContentCrypto;
import cryptoutil.EcdhAlgorithmSet;
import encoding.EncodedBytes;
import jca.JweProviderContext;
import jca.ProviderContext;
import jose.ContentEncryption;
import jose.JoseCryptoException;
import jose.JweAlgorithm;
import jose.JweHeader;
import jwe.JweCryptoParts;
import jwk.EcJwk;
import jwk.EllipticCurve;
import keyderivation.LengthPrefixEncoder;
import util.AlgorithmMessages;
import util.EcdhHelper;

/**
 * Elliptic Curve Diffie-Hellman encrypter.
 */
public final class EcdhEncrypter extends com.brirara_nimbusds.jose.crypto.c_2 {

    /**
     * The key whose private part enters every agreement; the constructor has already checked its
     * curve and called validate on it.
     */
    public final EcJwk ecKey;

    /**
     * Peer public key combined with ecKey's private key on every call to b.
     */
    public final ECPublicKey ephemeralPublicKey;

    /**
     * Shared by all calls on this instance; b sets its provider holder and then passes every
     * length and party value to deriveKey explicitly.
     */
    public final ConcatKdf kdf;


    /**
     * Creates a new Elliptic Curve Diffie-Hellman encrypter.
     *
     * @param partyUInfo              the agreement PartyUInfo ({@code apu})
     *                                parameter.
     */
    public EcdhEncrypter(EcJwk ecKey, ECPublicKey ephemeralPublicKey, String partyUInfo)
            throws JoseCryptoException {

        // Limits this instance to the ECDH algorithms in EcdhAlgorithmSet.SUPPORTED and the
        // content methods in ContentCrypto.SUPPORTED_ENCRYPTION_METHODS.
        super(EcdhAlgorithmSet.SUPPORTED, ContentCrypto.SUPPORTED_ENCRYPTION_METHODS);

        EllipticCurve curve = ecKey.curve;

        // A null curve still fails the check below; crv only gives the error message a printable
        // name.
        EllipticCurve crv = curve != null ? curve : new EllipticCurve("unknown");

        final Set supportedEllipticCurves = com.brirara_nimbusds.jose.crypto.c_2.e;

        if (!supportedEllipticCurves.contains(curve)) {
            throw new JoseCryptoException("Unsupported elliptic curve " + crv + ", must be " +
                    AlgorithmMessages.listSupported(supportedEllipticCurves));
        }

        new LengthPrefixEncoder();
        ecKey.validate();

        this.ecKey = ecKey;
        this.ephemeralPublicKey = ephemeralPublicKey;

        this.kdf = new ConcatKdf();
        kdf.keyDataLength = 128;
        kdf.algorithmId = LengthPrefixEncoder.encodeBytes(null);
        kdf.partyVInfo = LengthPrefixEncoder.encodeEncodedBytes(null);
        // partyUInfo must be non-null because getBytes is called on it, and with no charset
        // argument it is encoded in the platform default charset.
        kdf.partyUInfo = LengthPrefixEncoder.encodeBytes(partyUInfo.getBytes());
        kdf.suppPubInfo = IntEncoding.toBytes(256);
        kdf.suppPrivInfo = new byte[0];
    }


    @Override
    public final JweCryptoParts b(final JweHeader header,
                                  final byte[] clearText)
            throws JoseCryptoException {

        // The JWE agreed key length
        final int sharedKeyLength;
        final EncodedBytes jweCekMetadata;

        ECPrivateKey privateKey = ecKey.toEcPrivateKey();

        JweProviderContext jcaContext = (JweProviderContext) this.c;
        Provider keyEncryptionProvider = jcaContext.keyEncryptionProvider;
        // Key agreement uses the key-encryption provider if one is set, otherwise the context's
        // general provider.
        Provider provider = keyEncryptionProvider == null ? (Provider) jcaContext.provider : keyEncryptionProvider;
        SecretKeySpec sharedKey = EcdhHelper.deriveSharedSecret(ephemeralPublicKey,
                privateKey,
                provider);

        // Determine ECDH mode
        final ECDH$AlgorithmMode modeNumber = EcdhHelper.resolveMode((JweAlgorithm) header.algorithm);

        // Set the key derivation
        ConcatKdf kdf = this.kdf;
        // This changes the provider held by the instance's shared kdf, so it is state common to
        // all calls; the MAC provider falls back to the general provider.
        ProviderContext providerHolder = (ProviderContext) kdf.providerHolder;
        JweProviderContext macContext = (JweProviderContext) this.c;
        Provider macProvider = macContext.macProvider;
        providerHolder.provider = macProvider == null ? (Provider) macContext.provider : macProvider;

        JweAlgorithm alg = (JweAlgorithm) header.algorithm;
        final ContentEncryption encMethod = header.encryptionMethod;

        // Determine the AES KW key length from the JWE "alg"
        if (alg.equals(JweAlgorithm.ECDH_ES)) {

            // In direct mode the derived key is the CEK itself, so its length comes from the
            // content method, and a cekBitLength of 0 is rejected; the key-wrap variants use fixed
            // sizes, e.g. ECDH_ES_A192KW gives 192.
            sharedKeyLength = encMethod.cekBitLength;

            if (sharedKeyLength == 0)
                throw new JoseCryptoException("Unsupported JWE encryption method " + encMethod);

        } else if (alg.equals(JweAlgorithm.ECDH_ES_A128KW)) {
            sharedKeyLength = 128;
        } else if (alg.equals(JweAlgorithm.ECDH_ES_A192KW)) {
            sharedKeyLength = 192;
        } else if (alg.equals(JweAlgorithm.ECDH_ES_A256KW)) {
            sharedKeyLength = 256;
        } else {
            throw new JoseCryptoException(AlgorithmMessages.unsupportedAlgorithm(alg, EcdhAlgorithmSet.SUPPORTED));
        }


        // The KDF's algorithm ID is the enc name in direct mode and the alg name in key-wrap mode:
        // ECDH_ES_A128KW feeds alg.name with length 128, while ECDH_ES with a method whose
        // cekBitLength is 256 feeds encMethod.name with 256.
        ECDH$AlgorithmMode algMode = EcdhHelper.resolveMode(alg);
        String algID;
        if (algMode == ECDH$AlgorithmMode.DIRECT) {
            algID = encMethod.name;
        } else if (algMode == ECDH$AlgorithmMode.KW) {
            algID = alg.name;
        } else {
            throw new JoseCryptoException("Unsupported JWE ECDH algorithm mode: " + algMode);
        }
        // Derives sharedKeyLength bits from the ECDH secret; the algorithm ID and the header's apu
        // and apv values are length-prefixed, the key length is passed again through
        // IntEncoding.toBytes, and the private info is empty.
        SecretKeySpec sharedKeyEncryptionKey = kdf.deriveKey(
                sharedKey,
                sharedKeyLength,
                LengthPrefixEncoder.encodeBytes(algID.getBytes(Charset.forName("ASCII"))),
                LengthPrefixEncoder.encodeEncodedBytes(header.agreementPartyUInfo),
                LengthPrefixEncoder.encodeEncodedBytes(header.agreementPartyVInfo),
                IntEncoding.toBytes(sharedKeyLength),
                new byte[0]
        );

        if (modeNumber.equals(ECDH$AlgorithmMode.DIRECT)) {

            // NOTE: The encrypted key is empty
            // for JWEs with ECDH-ES direct key agreement
            jweCekMetadata = null;

        } else if (modeNumber.equals(ECDH$AlgorithmMode.KW)) {

            // Generate ephemeral CEK
            SecretKeySpec keyEncryptionKey = ContentCrypto.generateCek(encMethod, ((JweProviderContext) this.c).secureRandom());

            // Wrap the CEK with AES key wrap
            byte[] encryptedKey;

            // The wrap cipher uses the key-encryption provider, then the general provider, and
            // falls back to the default JCA lookup only when both are null.
            Cipher cipher;
            JweProviderContext wrapContext = (JweProviderContext) this.c;
            Provider wrapProvider = wrapContext.keyEncryptionProvider;
            if (wrapProvider == null) {
                wrapProvider = (Provider) wrapContext.provider;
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
                // Any lookup, init or wrap failure surfaces as a JoseCryptoException that keeps
                // the original cause.
                throw new JoseCryptoException("Couldn't wrap AES key: " + e.getMessage(), e);
            }

            jweCekMetadata = EncodedBytes.encode(encryptedKey);

            // Use the CEK for content encryption
            sharedKeyEncryptionKey = keyEncryptionKey;

        } else {
            throw new JoseCryptoException("Unexpected JWE ECDH algorithm mode: " + modeNumber);
        }

        // Encrypt the content
        return ContentCrypto.encrypt(header, clearText, sharedKeyEncryptionKey, jweCekMetadata, (JweProviderContext) this.c);
    }
}
