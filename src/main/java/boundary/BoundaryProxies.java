/*
 * Makes a proxy of a boundary interface that forwards its calls to an invocation handler.
 */
package boundary;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public final class BoundaryProxies {
    public static Object cast(Class type, InvocationHandler handler) {
        return handler == null ? null : Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, handler);
    }
}
