/*
 * One key of a keyring: its payload, id, status and output prefix type, set through a builder.
 */
package keyring;

import com.google.crypto.tink.proto.KeyStatusType;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.z_2;

/**
 * Holds one keyring key in four public, mutable fields that the static setters fill, each taking
 * the entry to change as its first argument. newBuilder wraps a fresh, empty entry in a z_2 and
 * returns it.
 */
public final class KeyEntry {
    public KeyPayload payload;
    /**
     * Stays 0 until setId runs, so getId returns 0 for an entry that never got an id.
     */
    public int id;
    public KeyStatusType status;
    public OutputPrefixType prefixType;

    public static z_2 newBuilder() {
        return new z_2(new KeyEntry());
    }

    public static void setPayload(KeyEntry entry, KeyPayload payload) {
        entry.payload = payload;
    }

    public static void setId(KeyEntry entry, int id) {
        entry.id = id;
    }

    public static void setStatus(KeyEntry entry, KeyStatusType status) {
        entry.status = status;
    }

    public static void setPrefixType(KeyEntry entry, OutputPrefixType prefixType) {
        entry.prefixType = prefixType;
    }

    public int getId() {
        return id;
    }
}
