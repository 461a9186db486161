/*
 * Stand-in for Play services' Api.AnyClient: a client of a Play services API.
 */
package clients;

public interface AnyClient {
}
