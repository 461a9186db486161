/*
 * A client of a Play services API.
 */
package client;

public interface ApiClient {
}
