/*
 * Stand-in for Play services' RemoteCall: a call that a client sends to its service, completing
 * the given source.
 */
package app.calls;

import app.api.Client;

public interface ClientCall {
    void sendRequest(Client client, Object source);
}
