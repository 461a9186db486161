/*
 * A parsed XML document: its URI, root element name and the root's attributes.
 */
package manifest;

import java.util.LinkedHashMap;
import java.util.Map;

public final class XmlDocument {
    public final String uri;
    public final String rootName;
    public final Map<String, String> attributes = new LinkedHashMap<>();

    public XmlDocument(String uri, String rootName) {
        this.uri = uri;
        this.rootName = rootName;
    }
}
