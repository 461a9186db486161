/*
 * Stand-in for the Flutter embedding's BinaryMessenger.
 */
package app.engine;

public interface MessageBus {
}
