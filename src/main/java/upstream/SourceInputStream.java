/*
 * An input stream over the bytes a data source delivers.
 */
package upstream;

import java.io.FilterInputStream;
import java.io.InputStream;

public class SourceInputStream extends FilterInputStream {
    public SourceInputStream(InputStream source) {
        super(source);
    }
}
