/*
 * The lock for work on a context's directories.
 */
package compat;

public final class ContextLocks {
    public static final Object LOCK = new Object();
}
