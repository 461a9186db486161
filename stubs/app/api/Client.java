/*
 * Stand-in for Play services' Api.Client under the name the merged classes use
 * (client.ApiClient).
 */
package app.api;

public interface Client extends client.ApiClient {
}
