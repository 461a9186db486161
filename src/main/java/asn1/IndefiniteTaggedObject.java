/*
 * A tagged object written with indefinite length (BER).
 */
package asn1;

public class IndefiniteTaggedObject extends DefiniteTaggedObject {
    public IndefiniteTaggedObject(boolean explicit, int tagNumber, Encodable object) {
        super(explicit, tagNumber, object);
    }

    @Override
    public boolean indefinite() {
        return true;
    }
}
