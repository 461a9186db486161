/*
 * Stand-in for Tink's proto KeyData: the key's type URL, value and key material type, set through
 * its builder.
 */
package app.keys;

import com.google.crypto.tink.proto.KeyData$KeyMaterialType;
import com.google.crypto.tink.shaded.protobuf.LiteralByteString;
import com.google.crypto.tink.shaded.protobuf.z_2;

public class KeyRecord {
    public String typeUrl;
    public LiteralByteString value;
    public KeyData$KeyMaterialType keyMaterialType;

    public static z_2 newBuilder() {
        return new z_2(new KeyRecord());
    }

    public static void setTypeUrl(KeyRecord record, String typeUrl) {
        record.typeUrl = typeUrl;
    }

    public static void setValue(KeyRecord record, LiteralByteString value) {
        record.value = value;
    }

    public static void setKeyMaterialType(KeyRecord record, KeyData$KeyMaterialType type) {
        record.keyMaterialType = type;
    }
}
