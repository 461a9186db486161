package com.brirara.android;

import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.crypto.impl.ConcatKDF;
import com.nimbusds.jose.util.ByteUtils;

import javax.crypto.SecretKey;

public final class EcdhKeyAgreement extends ConcatKDF {
    public EcdhKeyAgreement() {
        super("SHA-256");
    }

    public int keyBits;
    public byte[] algorithmId;
    public byte[] partyUInfo;
    public byte[] partyVInfo;
    public byte[] suppPubInfo;
    public byte[] suppPrivInfo;

    // the other info comes from the fields, with party V info ahead of party U info; the passed values are ignored
    @Override
    public final SecretKey deriveKey(SecretKey z, int keyLengthBits, byte[] algorithmId, byte[] partyUInfo, byte[] partyVInfo, byte[] suppPubInfo, byte[] suppPrivInfo) throws JOSEException {
        byte[] otherInfo = ByteUtils.concat(this.algorithmId, this.partyVInfo, this.partyUInfo, this.suppPubInfo, this.suppPrivInfo);
        return this.deriveKey(z, this.keyBits, otherInfo);
    }
}
