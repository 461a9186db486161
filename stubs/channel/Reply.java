/*
 * Stand-in for the Flutter embedding's MethodChannel.Result under the name the permission
 * listener uses.
 */
package channel;

import io.flutter.plugin.common.MethodChannel;

public interface Reply extends MethodChannel.Result {
}
