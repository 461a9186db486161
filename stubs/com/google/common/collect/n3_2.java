/*
 * Stand-in for Guava's UnmodifiableIterator.
 */
package com.google.common.collect;

public abstract class n3_2 {
}
