/*
 * A major.minor.patch version with its description.
 */
package version;

/**
 * Holds its four parts exactly as given; nothing checks their range or order, so negative numbers
 * are kept unchanged.
 */
public final class Version {
    public final String description;
    public final int major;
    public final int minor;
    public final int patch;

    public Version(String description, int major, int minor, int patch) {
        this.description = description;
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }
}
