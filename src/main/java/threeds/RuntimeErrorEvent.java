/*
 * A challenge that ended with a runtime error: its code and message.
 */
package threeds;

public final class RuntimeErrorEvent {
    public String errorCode;
    public String errorMessage;
}
