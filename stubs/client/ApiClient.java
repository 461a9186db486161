/*
 * Stand-in for Play services' Api.Client under the name the merged classes use: the same client
 * type as clients.AnyClient.
 */
package client;

public interface ApiClient extends clients.AnyClient {
}
