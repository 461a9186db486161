/*
 * Known single-tree parameter sets, by key of algorithm, digest size, w, length and height.
 */
package signing;

import java.util.HashMap;
import java.util.Map;

public final class SingleTreeRegistry {
    public static final Map lookupTable = new HashMap();

    public static String createKey(String algorithm, int digestSize, int w, int length, int height) {
        return algorithm + "-" + digestSize + "-" + w + "-" + length + "-" + height;
    }
}
