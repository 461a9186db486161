/*
 * A file path; name is its last segment.
 */
package files;

public final class FilePath {
    public final String path;

    public FilePath(String path) {
        this.path = path;
    }

    public String name() {
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
