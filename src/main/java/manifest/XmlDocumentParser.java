/*
 * Parses the root element of an XML document read from the given URI; a document without one
 * is refused.
 */
package manifest;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads only the root element. It skips events up to the first start tag, then copies that tag's
 * name and attributes into an XmlDocument tagged with the URI given at construction. The parser is
 * left on the root tag.
 */
public final class XmlDocumentParser {
    public final String uri;

    public XmlDocumentParser(String uri) {
        this.uri = uri;
    }

    public Object parse(XmlPullParser parser) throws XmlPullParserException, IOException {
        int type = parser.getEventType();
        // Stopping at END_DOCUMENT as well keeps an empty or rootless input from looping forever.
        while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
            type = parser.next();
        }
        // Reached only when END_DOCUMENT came first, so the message names the source URI.
        if (type != XmlPullParser.START_TAG) {
            throw new XmlPullParserException("No root element in " + uri);
        }
        XmlDocument document = new XmlDocument(uri, parser.getName());
        // If an attribute name repeats, put keeps its last value.
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            document.attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
        }
        return document;
    }
}
