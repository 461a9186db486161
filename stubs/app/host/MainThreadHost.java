/*
 * Stand-in for the Adobe Flutter plugin whose callback answers on the main thread.
 */
package app.host;

public class MainThreadHost {
}
