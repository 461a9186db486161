/*
 * Stand-in for Google Play services' "not available" exception.
 */
package gmsutil;

public class PlayServicesUnavailableException extends Exception {
    public PlayServicesUnavailableException(String message) {
        super(message);
    }
}
