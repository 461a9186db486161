/*
 * Stand-in for the Flutter embedding's MethodCall under the name the merged classes use.
 */
package channel;

import io.flutter.plugin.common.MethodCall;

public class CallData extends MethodCall {
    public CallData(String method, Object arguments) {
        super(method, arguments);
    }
}
