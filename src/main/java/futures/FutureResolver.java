/*
 * Attaches a completer to the work that will complete it, and returns a label for the future.
 */
package futures;

public interface FutureResolver {
    Object attachCompleter(FutureCompleter completer);
}
