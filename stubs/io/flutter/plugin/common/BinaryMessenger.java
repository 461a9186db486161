/*
 * Stand-in for the Flutter embedding's BinaryMessenger (Flutter can't be had here). Instead of
 * byte messages it keeps one method call handler per channel name, which is what the plugins'
 * MethodChannels set.
 */
package io.flutter.plugin.common;

public interface BinaryMessenger {
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);
}
