/*
 * An application-class object with its raw contents.
 */
package asn1;

/**
 * Keeps an application-class object's tag number, constructed flag and content octets, returning
 * them as they are when encoded.
 */
public class ApplicationSpecificObject extends Primitive {
    public final int tagNumber;
    public final boolean constructed;
    public final byte[] octets;

    public ApplicationSpecificObject(int tagNumber, boolean constructed, byte[] octets) {
        this.tagNumber = tagNumber;
        this.constructed = constructed;
        this.octets = octets;
    }

    @Override
    public int flags() {
        // 0x40 marks the application class, plus 0x20 when constructed, so a constructed object
        // gives 0x60.
        return 0x40 | (constructed ? 0x20 : 0);
    }

    @Override
    public int tag() {
        return tagNumber;
    }

    @Override
    public byte[] contents() {
        return octets;
    }
}
