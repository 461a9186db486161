/*
 * Stand-in for Guava's Charsets: c is UTF-8.
 */
package com.google.common.base;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class j_2 {
    public static final Charset c = StandardCharsets.UTF_8;
}
