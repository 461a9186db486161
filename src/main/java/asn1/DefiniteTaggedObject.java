/*
 * A context-specific tagged object: an explicit one wraps the whole encoding of its object, an
 * implicit one replaces the object's tag and keeps its contents.
 */
package asn1;

import java.io.IOException;

public class DefiniteTaggedObject extends Primitive {
    public final boolean explicit;
    public final int tagNumber;
    public final Encodable object;

    public DefiniteTaggedObject(boolean explicit, int tagNumber, Encodable object) {
        this.explicit = explicit;
        this.tagNumber = tagNumber;
        this.object = object;
    }

    @Override
    public int flags() {
        return 0x80 | (explicit || (object.toPrimitive().flags() & 0x20) != 0 ? 0x20 : 0);
    }

    @Override
    public int tag() {
        return tagNumber;
    }

    @Override
    public byte[] contents() throws IOException {
        return explicit ? object.toPrimitive().encoded() : object.toPrimitive().contents();
    }
}
