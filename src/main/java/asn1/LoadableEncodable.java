/*
 * A lazily parsed ASN.1 object: getLoadedObject reads the rest of it from its stream.
 */
package asn1;

import java.io.IOException;

public interface LoadableEncodable extends Encodable {
    Primitive getLoadedObject() throws IOException;

    @Override
    default Primitive toPrimitive() {
        try {
            return getLoadedObject();
        } catch (IOException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }
}
