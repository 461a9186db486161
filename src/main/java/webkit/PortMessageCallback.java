/*
 * Receives the messages of a web message port.
 */
package webkit;

import webmessage.ChallengeResponse;
import webmessage.PortAdapter;

public interface PortMessageCallback {
    void onMessage(PortAdapter port, ChallengeResponse message);
}
