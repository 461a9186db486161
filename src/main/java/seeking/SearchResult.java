/*
 * The outcome of one seek step: type 0 found, -1 the target lies earlier, -2 later, -3 none;
 * with the timestamp and byte position it refers to.
 */
package seeking;

public class SearchResult {
    public final int type;
    public final long timestamp;
    public final long position;

    public SearchResult(int type, long timestamp, long position) {
        this.type = type;
        this.timestamp = timestamp;
        this.position = position;
    }
}
