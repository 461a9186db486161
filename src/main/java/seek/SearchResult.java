/*
 * The seek step outcome under this package's name; NONE means no timestamp was found.
 */
package seek;

public class SearchResult extends seeking.SearchResult {
    public static final SearchResult NONE = new SearchResult(-3, -9223372036854775807L, -1L);

    public SearchResult(int type, long timestamp, long position) {
        super(type, timestamp, position);
    }
}
