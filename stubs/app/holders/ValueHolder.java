/*
 * Stand-in for Tink's shaded protobuf CodedBuilder: an output (first) over a byte array of the
 * given size (second).
 */
package app.holders;

import app.markers.Marker;

import com.google.crypto.tink.shaded.protobuf.CodedOutputStream;

public class ValueHolder {
    public Object first;
    public Object second;

    public ValueHolder(int size, Marker marker) {
        byte[] buffer = new byte[size];
        this.second = buffer;
        this.first = new CodedOutputStream(buffer);
    }
}
