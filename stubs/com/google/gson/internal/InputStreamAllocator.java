/*
 * Stand-in for Gson's UnsafeAllocator strategy that calls ObjectInputStream.newInstance with
 * Object as the constructor's class.
 */
package com.google.gson.internal;

import java.lang.reflect.Method;

public class InputStreamAllocator extends app.common.Allocator {
    private final Method newInstance;

    public InputStreamAllocator(Method newInstance) {
        this.newInstance = newInstance;
    }

    @Override
    public Object allocate(Class type) throws Exception {
        return newInstance.invoke(null, type, Object.class);
    }
}
