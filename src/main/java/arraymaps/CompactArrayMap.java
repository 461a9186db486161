/*
 * A map for few entries.
 */
package arraymaps;

import java.util.HashMap;

public class CompactArrayMap<K, V> extends HashMap<K, V> {
}
