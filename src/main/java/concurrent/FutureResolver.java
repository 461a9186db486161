/*
 * Attaches a completer to the work that will complete it, and returns a label for the future.
 */
package concurrent;

public interface FutureResolver {
    Object setResult(FutureCompleter completer);
}
