/*
 * A challenge that ended with a protocol error; errorMessage holds its code, description and
 * detail.
 */
package threeds;

public final class ProtocolErrorEvent {
    public Object errorMessage;
}
