/*
 * Known multi-tree parameter sets, by key of digest size, w, length, height, layers and
 * algorithm.
 */
package signing;

import java.util.HashMap;
import java.util.Map;

public final class MultiTreeRegistry {
    public static final Map lookupTable = new HashMap();

    public static String createKey(int digestSize, int w, int length, int height, int layers, String algorithm) {
        return algorithm + "-" + digestSize + "-" + w + "-" + length + "-" + height + "-" + layers;
    }
}
