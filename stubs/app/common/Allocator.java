/*
 * Stand-in for Gson's UnsafeAllocator: makes an instance of a class without running its
 * constructors.
 */
package app.common;

public abstract class Allocator {
    public abstract Object allocate(Class type) throws Exception;
}
