/*
 * Stand-in for protobuf-lite's MessageLite: the messages that a schema writes.
 */
package androidx.datastore.preferences.protobuf;

public interface MessageLite {
}
