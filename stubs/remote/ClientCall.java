/*
 * Stand-in for Play services' RemoteCall: a call made on a client, completing the source.
 */
package remote;

import client.ApiClient;

public interface ClientCall {
    void accept(ApiClient client, Object source);
}
