/*
 * The future completer under this package's name.
 */
package futures;

public class FutureCompleter extends concurrent.FutureCompleter {
}
