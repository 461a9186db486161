/*
 * Stand-in for Play services' BaseGmsClient under the name the merged classes use
 * (client.BaseClient).
 */
package app.api;

public class BaseClient extends client.BaseClient implements Client {
    public BaseClient(Object service) {
        super(service);
    }
}
