/*
 * Stand-in for Play services' GoogleApi.Settings: the default settings of an API client.
 */
package apiclient;

public final class ClientSettings {
    public static final ClientSettings DEFAULT = new ClientSettings();

    private ClientSettings() {
    }
}
