/*
 * One-time signature parameters for a digest: n is the digest size, w 16, and the length is the
 * number of base-w digits of a message digest plus those of its checksum.
 */
package signing;

import org.spongycastle.crypto.Digest;

public final class OtsParameters {
    public final Digest digest;
    public final int digestSize;
    public final int winternitzParameter = 16;
    public final int length;

    public OtsParameters(Digest digest) {
        this.digest = digest;
        this.digestSize = digest.getDigestSize();
        int log2w = 4;
        int messageDigits = (int) Math.ceil(8.0 * digestSize / log2w);
        int checksumDigits = (int) Math.floor(log2(messageDigits * (winternitzParameter - 1)) / log2w) + 1;
        this.length = messageDigits + checksumDigits;
    }

    private static double log2(int value) {
        return Math.log(value) / Math.log(2);
    }
}
