/*
 * Stand-in for Play services measurement's name mapping: the entry at the name's index in the
 * first array is returned from the second, or null when the name is not in the first.
 */
package mapping;

public final class NameMapper {
    public static String map(String name, String[] from, String[] to) {
        for (int i = 0; i < Math.min(from.length, to.length); i++) {
            if (from[i].equals(name)) {
                return to[i];
            }
        }
        return null;
    }
}
