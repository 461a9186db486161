/*
 * Stand-in for AndroidX's CallbackToFutureAdapter.Completer: completed once with a value or a
 * failure, as the project's FutureCompleter does.
 */
package concurrent;

public class ResultCompleter extends FutureCompleter {
}
