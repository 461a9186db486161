/*
 * Stand-in for the WebView support library boundary interface of a web message callback.
 */
package org.chromium.support_lib_boundary;

import java.lang.reflect.InvocationHandler;

public interface WebMessageCallbackBoundaryInterface {
    void onMessage(InvocationHandler port, InvocationHandler message);

    String[] getSupportedFeatures();
}
