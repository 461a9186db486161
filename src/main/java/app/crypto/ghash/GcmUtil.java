/*
 * Multiplies 128-bit values held as four ints, index 0 most significant, one multiplier bit at a
 * time, with helpers for a one-bit right shift and a 16-byte XOR. A bit shifted off the bottom of
 * index 3 is folded into the top of index 0 with 0xE1000000.
 */
package app.crypto.ghash;

public abstract class GcmUtil {
    /**
     * Entry i XORs the constant shifted right by 7 - b for each set bit b of i, so entry 0x80 is
     * the constant and entry 1 is it shifted right by 7.
     */
    public static final int[] reductionTable = new int[256];

    static {
        // Reduction value for every byte that can be shifted out of the low end
        for (int i = 0; i < 256; ++i) {
            int value = 0;
            for (int bit = 7; bit >= 0; --bit) {
                if ((i & (1 << bit)) != 0) {
                    value ^= -520093696 >>> (7 - bit);
                }
            }
            reductionTable[i] = value;
        }
    }

    /**
     * X is overwritten with the product only after the loop, so X and Y may be the same array.
     */
    public static void multiply(int[] X, int[] Y) {

        int z0 = 0;
        int z1 = 0;
        int z2 = 0;
        int z3 = 0;

        int v0 = X[0], v1 = X[1], v2 = X[2], v3 = X[3];

        for (int i = 0; i < 4; ++i) {
            int bits = Y[i];

            for (int j = 0; j < 32; ++j) {
                int mask = bits >> 31;
                bits <<= 1;

                z0 ^= v0 & mask;
                z1 ^= v1 & mask;
                z2 ^= v2 & mask;
                z3 ^= v3 & mask;

                /*
                 * Shift V right by one bit; a bit dropped from the low end is folded
                 * back in with the reduction constant.
                 */
                int carry = v3 << 31 >> 8;
                // v3 << 31 >> 8 spreads the dropped bit over the top nine bits, so carry &
                // 0xE1000000 is either the whole constant or 0.
                v3 = (v3 >>> 1) | (v2 << 31);
                v2 = (v2 >>> 1) | (v1 << 31);
                v1 = (v1 >>> 1) | (v0 << 31);
                v0 = (v0 >>> 1) ^ (carry & 0xE1000000);
            }
        }

        X[0] = z0;
        X[1] = z1;
        X[2] = z2;
        X[3] = z3;
    }

    public static void xorBlock(byte[] block, byte[] val) {
        for (int i = 0; i < 16; ++i) block[i] ^= val[i];
    }

    /**
     * Each word of V is read before the same index of Z is written, so V and Z may be the same
     * array.
     */
    public static void multiplyByX(int[] V, int[] Z) {
        int v0 = V[0];
        Z[0] = v0 >>> 1;
        int v1 = V[1];
        Z[1] = (v0 << 31) | (v1 >>> 1);
        int v2 = V[2];
        Z[2] = (v1 << 31) | (v2 >>> 1);
        int v3 = V[3];
        Z[3] = (v2 << 31) | (v3 >>> 1);
        Z[0] ^= (v3 << 31 >> 8) & 0xE1000000;
    }
}
