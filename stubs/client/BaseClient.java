/*
 * Stand-in for Play services' BaseGmsClient: a client over the service proxy it holds.
 */
package client;

public class BaseClient implements ApiClient {
    private final Object service;

    public BaseClient(Object service) {
        this.service = service;
    }

    public Object getService() {
        return service;
    }
}
