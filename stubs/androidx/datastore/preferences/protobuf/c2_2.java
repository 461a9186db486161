/*
 * Stand-in for protobuf-lite's Schema: i = writeTo(message, writer).
 */
package androidx.datastore.preferences.protobuf;

public interface c2_2 {
    void i(Object message, Object writer);
}
