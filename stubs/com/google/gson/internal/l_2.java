/*
 * Stand-in for Gson's ObjectConstructor: r = construct.
 */
package com.google.gson.internal;

public interface l_2 {
    Object r();
}
