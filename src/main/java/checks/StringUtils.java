/*
 * Notes an ACS message that is valid but not the challenge response that was awaited.
 */
package checks;

import android.util.Log;

public final class StringUtils {
    private StringUtils() {
    }

    public static void rejectResponse(Object response) {
        Log.e("3DSv2SDK", "Unexpected message from the ACS: " + response);
    }
}
