/*
 * Holds the plugin for the Google Pay result callback, which answers the plugin's pending reply.
 */
package googlepay;

public final class PluginHolder {
    public final GooglePayPlugin plugin;

    public PluginHolder(GooglePayPlugin plugin) {
        this.plugin = plugin;
    }
}
