/*
 * Stand-in for Play services' Feature: a named, versioned feature of a Play services service.
 */
package features;

public final class ApiFeature {
    public final String name;
    private final long version;

    public ApiFeature(String name, long version) {
        this.name = name;
        this.version = version;
    }

    public long getVersion() {
        return version;
    }
}
