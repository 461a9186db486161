/*
 * Stand-in for the Flutter embedding's MessageCodec. Messages stay Java objects here, so the codec
 * has nothing to encode.
 */
package io.flutter.plugin.common;

public interface MessageCodec<T> {
}
