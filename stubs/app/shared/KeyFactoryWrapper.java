/*
 * Stand-in for Tink's KeyManagerImpl.KeyFactoryHelper: it holds the key factory.
 */
package app.shared;

import app.keygen.KeyFactoryBase;

public class KeyFactoryWrapper {
    public final Object factory;

    public KeyFactoryWrapper(KeyFactoryBase factory) {
        this.factory = factory;
    }
}
