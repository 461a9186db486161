/*
 * Parses what a data source input stream holds for a URI.
 */
package loading;

import android.net.Uri;

import java.io.IOException;

import upstream.SourceInputStream;

public interface LoadableParser {
    Object parse(Uri uri, SourceInputStream stream) throws IOException;
}
