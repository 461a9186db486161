package com.brirara.android;

import javax.crypto.spec.SecretKeySpec;

public final class EcdhKeyAgreement extends i6.e_2 {
    public int keyBits;
    public byte[] algorithmId;
    public byte[] partyUInfo;
    public byte[] partyVInfo;
    public byte[] suppPubInfo;
    public byte[] suppPrivInfo;

    // the other info comes from the fields, with party V info ahead of party U info; the passed values are ignored
    public final SecretKeySpec deriveKey(SecretKeySpec z, int keyLengthBits, byte[] algorithmId, byte[] partyUInfo, byte[] partyVInfo, byte[] suppPubInfo, byte[] suppPrivInfo) throws uc.h_2 {
        byte[] otherInfo = wc.c_2.i(this.algorithmId, this.partyVInfo, this.partyUInfo, this.suppPubInfo, this.suppPrivInfo);
        return this.l(z, this.keyBits, otherInfo);
    }
}
