/*
 * Stand-in for Tink's KeyTypeManager.KeyFactory: parses (w), validates (x) and creates (q) keys.
 */
package app.keygen;

import com.google.crypto.tink.shaded.protobuf.b0_2;
import com.google.crypto.tink.shaded.protobuf.j0_2;
import com.google.crypto.tink.shaded.protobuf.ByteString;

import java.security.GeneralSecurityException;

public abstract class KeyFactoryBase extends com.brirara.android.BaseChallengeHandler {
    public KeyFactoryBase() {
        super(null);
    }

    @Override
    public abstract b0_2 w(ByteString format) throws j0_2;

    @Override
    public abstract void x(b0_2 format) throws GeneralSecurityException;

    @Override
    public abstract b0_2 q(b0_2 format) throws GeneralSecurityException;
}
