/*
 * The data source input stream under this package's name.
 */
package datasource;

import java.io.InputStream;

import upstream.SourceInputStream;

public class SourceStream extends SourceInputStream {
    public SourceStream(InputStream source) {
        super(source);
    }
}
