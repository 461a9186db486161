/*
 * Holds a name and a reflective Method, both fixed at construction, plus an assignable SmsRetriever
 * handler.
 */
package com.brirara.android;

import java.lang.reflect.Method;

public final class MethodBinding {
    public final Method method;
    public SmsRetriever handler;
    public final String name;
    
    public MethodBinding(final String name, final FieldAttribute attribute, final Method method) {
        this.name = name;
        this.method = method;
    }
}
