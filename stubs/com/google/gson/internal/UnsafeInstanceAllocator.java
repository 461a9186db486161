/*
 * Stand-in for Gson's UnsafeAllocator strategy that calls Unsafe.allocateInstance.
 */
package com.google.gson.internal;

import java.lang.reflect.Method;

public class UnsafeInstanceAllocator extends app.common.Allocator {
    private final Method allocateInstance;
    private final Object unsafe;

    public UnsafeInstanceAllocator(Method allocateInstance, Object unsafe) {
        this.allocateInstance = allocateInstance;
        this.unsafe = unsafe;
    }

    @Override
    public Object allocate(Class type) throws Exception {
        return allocateInstance.invoke(unsafe, type);
    }
}
