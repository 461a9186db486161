/*
 * Each callback class receives one and replies through result once its asynchronous work ends.
 */
package googlepay;

import io.flutter.plugin.common.MethodChannel;

/**
 * Holds a pending channel result together with the plugin that created it.
 */
public final class ResultContext {
    public final MethodChannel.Result result;
    public final GooglePayPlugin plugin;

    public ResultContext(GooglePayPlugin plugin, MethodChannel.Result result) {
        this.result = result;
        this.plugin = plugin;
    }
}
