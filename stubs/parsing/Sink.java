/*
 * Stand-in for media3's Consumer: receives each parsed value.
 */
package parsing;

public interface Sink {
    void accept(Object value);
}
