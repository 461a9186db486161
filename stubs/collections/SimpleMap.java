/*
 * Stand-in for AndroidX's SimpleArrayMap.
 */
package collections;

import java.util.HashMap;

public class SimpleMap extends HashMap {
}
