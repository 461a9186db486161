/*
 * A value that holds from its key onward.
 */
package spans;

public class SpanValue {
}
