/*
 * A guard that the challenge activity creates when it starts; it only has to exist.
 */
package com.google.common.reflect;

public final class f_2 {
    public static final Object C = new Object();

    public f_2() {
    }
}
