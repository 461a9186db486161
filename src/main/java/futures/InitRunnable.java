/*
 * Work whose future is completed through the completer attached to it.
 */
package futures;

public class InitRunnable {
    public concurrent.FutureCompleter completer;
}
