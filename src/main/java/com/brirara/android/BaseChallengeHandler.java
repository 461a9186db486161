/*
 * Base of the handlers of the answers to a challenge request: it keeps the object that the
 * handler works for (owner). The same base serves Tink's key factories (w parses a key format, x
 * validates it, q creates a key), which a challenge handler is not.
 */
package com.brirara.android;

import com.google.crypto.tink.shaded.protobuf.b0_2;
import com.google.crypto.tink.shaded.protobuf.j0_2;
import com.google.crypto.tink.shaded.protobuf.ByteString;

import java.security.GeneralSecurityException;

public abstract class BaseChallengeHandler implements ResponseCallback {
    public final Object owner;

    public BaseChallengeHandler(Object owner) {
        this.owner = owner;
    }

    public b0_2 w(ByteString format) throws j0_2 {
        throw new UnsupportedOperationException("Not a key factory");
    }

    public void x(b0_2 format) throws GeneralSecurityException {
        throw new UnsupportedOperationException("Not a key factory");
    }

    public b0_2 q(b0_2 format) throws GeneralSecurityException {
        throw new UnsupportedOperationException("Not a key factory");
    }
}
