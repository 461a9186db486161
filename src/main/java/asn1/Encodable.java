/*
 * An ASN.1 object that can give its primitive (fully built) form.
 */
package asn1;

public interface Encodable {
    Primitive toPrimitive();
}
