/*
 * Stand-in for Play services' RemoteCall: a call run against a connected client, which completes
 * the given task source.
 */
package calls;

import clients.AnyClient;

public interface ClientCall {
    void accept(AnyClient client, Object taskCompletionSource);
}
