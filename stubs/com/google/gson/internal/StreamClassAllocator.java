/*
 * Stand-in for Gson's UnsafeAllocator strategy that calls ObjectStreamClass.newInstance with
 * Object's constructor id.
 */
package com.google.gson.internal;

import java.lang.reflect.Method;

public class StreamClassAllocator extends app.common.Allocator {
    private final int constructorId;
    private final Method newInstance;

    public StreamClassAllocator(int constructorId, Method newInstance) {
        this.constructorId = constructorId;
        this.newInstance = newInstance;
    }

    @Override
    public Object allocate(Class type) throws Exception {
        return newInstance.invoke(null, type, constructorId);
    }
}
