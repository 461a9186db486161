/*
 * A value stored under a key.
 */
package pairs;

public class EntryValue {
}
