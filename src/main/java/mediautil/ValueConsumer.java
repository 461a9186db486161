/*
 * Receives a value.
 */
package mediautil;

public interface ValueConsumer {
    void accept(Object value);
}
