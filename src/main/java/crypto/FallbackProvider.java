/*
 * The security provider used when no "SC" provider is registered: Bouncy Castle's services
 * under the name "SC".
 */
package crypto;

import java.security.Provider;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public final class FallbackProvider extends Provider {
    public FallbackProvider() {
        super("SC", 1.0, "Bouncy Castle security provider");
        putAll(new BouncyCastleProvider());
    }
}
