/*
 * Stand-in for Gson's last-resort UnsafeAllocator, used when no other way exists: it refuses.
 */
package com.google.gson.internal;

public class RefusingAllocator extends app.common.Allocator {
    @Override
    public Object allocate(Class type) {
        throw new UnsupportedOperationException("Cannot allocate " + type);
    }
}
