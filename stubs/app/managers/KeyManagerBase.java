/*
 * Stand-in for Tink's KeyTypeManager: its primitive factories by class, key factory, type URL
 * and key material type, key validation and primitive creation.
 */
package app.managers;

import app.keygen.KeyFactoryBase;

import com.google.crypto.tink.proto.KeyData$KeyMaterialType;
import com.google.crypto.tink.shaded.protobuf.MessageLite;

import java.security.GeneralSecurityException;
import java.util.HashMap;

public abstract class KeyManagerBase {
    public Object primitiveFactories = new HashMap();

    public abstract KeyFactoryBase keyFactory();

    public abstract String keyTypeUrl();

    public abstract KeyData$KeyMaterialType keyMaterialType();

    public abstract void validateKey(MessageLite key) throws GeneralSecurityException;

    public abstract Object createPrimitive(MessageLite key, Class primitiveClass) throws GeneralSecurityException;
}
