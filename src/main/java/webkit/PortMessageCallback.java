/*
 * Receives the messages of a web message port.
 */
package webkit;

import webmessage.WebMessage;
import webmessage.PortAdapter;

public interface PortMessageCallback {
    void onMessage(PortAdapter port, WebMessage message);
}
