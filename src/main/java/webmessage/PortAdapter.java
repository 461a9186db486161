/*
 * A web message port reached through the WebView boundary's invocation handler.
 */
package webmessage;

import java.lang.reflect.InvocationHandler;

public final class PortAdapter {
    public final InvocationHandler handler;

    public PortAdapter(InvocationHandler handler) {
        this.handler = handler;
    }
}
