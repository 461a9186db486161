/*
 * Stand-in for Tink's shaded protobuf GeneratedMessageLite: its serialized size (a), writing to
 * an output (e) and the message for a failed conversion to the named type (c).
 */
package com.google.crypto.tink.shaded.protobuf;

import java.io.IOException;

public abstract class b0_2 extends MessageLite {
    public abstract int a();

    public abstract void e(CodedOutputStream output) throws IOException;

    public String c(String type) {
        return "Serializing " + getClass().getName() + " to a " + type + " threw an IOException (should never happen).";
    }
}
