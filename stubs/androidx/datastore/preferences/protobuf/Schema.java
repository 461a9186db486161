/*
 * Stand-in for protobuf-lite's Schema: i = writeTo(message, writer).
 */
package androidx.datastore.preferences.protobuf;

public interface Schema {
    void i(Object message, Object writer);
}
