/*
 * Each callback class receives one and replies through result once its asynchronous work ends.
 */
package googlepay;

import pd.p_2;

/**
 * Holds a pending channel result together with the plugin that created it.
 */
public final class ResultContext {
    public final p_2 result;
    public final GooglePayPlugin plugin;

    public ResultContext(GooglePayPlugin plugin, p_2 result) {
        this.result = result;
        this.plugin = plugin;
    }
}
