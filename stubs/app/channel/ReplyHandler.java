/*
 * Stand-in for the Flutter embedding's MethodChannel.Result under the name the replies use.
 */
package app.channel;

import io.flutter.plugin.common.MethodChannel;

public interface ReplyHandler extends MethodChannel.Result {
}
