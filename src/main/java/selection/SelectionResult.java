/*
 * The versions found and the choice made: -1 local, 1 remote, 0 none.
 */
package selection;

public final class SelectionResult {
    public final int kind;
    public int localVersion;
    public int remoteVersion;
    public int selection;

    public SelectionResult(int kind) {
        this.kind = kind;
    }
}
