/*
 * Parses what a data source stream holds for a URI.
 */
package loading;

import android.net.Uri;

import datasource.SourceStream;

import java.io.IOException;

public interface StreamParser {
    Object parse(Uri uri, SourceStream stream) throws IOException;
}
