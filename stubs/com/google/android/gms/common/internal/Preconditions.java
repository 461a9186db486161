/*
 * Stand-in for Play services' common.internal.Preconditions. Here checkArgument takes the message
 * first.
 */
package com.google.android.gms.common.internal;

/**
 * The two-argument checkNotNull returns Object, where Play services' version returns the
 * reference's own type.
 */
public final class Preconditions {
    public static void checkArgument(String message, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    public static Object checkNotNull(Object reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
