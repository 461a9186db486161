/*
 * Stand-in for the Flutter embedding's MethodChannel.Result under the name the merged classes use.
 */
package channel;

import io.flutter.plugin.common.MethodChannel;

public interface CallResult extends MethodChannel.Result {
}
