/*
 * A primitive universal object holding its raw contents: an OCTET STRING (tag 4) unless another
 * universal tag is given.
 */
package asn1;

public class OctetString extends Primitive {
    public final int tag;
    public final byte[] octets;

    public OctetString(byte[] octets) {
        this(4, octets);
    }

    public OctetString(int tag, byte[] octets) {
        this.tag = tag;
        this.octets = octets;
    }

    @Override
    public int flags() {
        return 0;
    }

    @Override
    public int tag() {
        return tag;
    }

    @Override
    public byte[] contents() {
        return octets;
    }
}
