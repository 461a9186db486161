/*
 * Draws random positive key ids.
 */
package common;

import java.security.SecureRandom;

public final class KeyIds {
    private static final SecureRandom RANDOM = new SecureRandom();

    public static int randomKeyId() {
        int id = 0;
        while (id == 0) {
            // The mask clears the sign bit and zero is redrawn, so ids fall in 1 to 2^31-1.
            id = RANDOM.nextInt() & 0x7fffffff;
        }
        return id;
    }
}
