/*
 * Stand-in for Tink's shaded protobuf MessageLite.
 */
package com.google.crypto.tink.shaded.protobuf;

public abstract class MessageLite {
}
