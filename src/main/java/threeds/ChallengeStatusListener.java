/*
 * Told how a 3-D Secure challenge ended: exactly one of these calls is made per challenge.
 */
package threeds;

public interface ChallengeStatusListener {
    void completed(CompletionEvent completionEvent);

    void cancelled();

    void timedout();

    void protocolError(ProtocolErrorEvent protocolErrorEvent);

    void runtimeError(RuntimeErrorEvent runtimeErrorEvent);
}
