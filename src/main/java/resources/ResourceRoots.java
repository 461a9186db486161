/*
 * The root path of class path resources.
 */
package resources;

import files.FilePath;

public final class ResourceRoots {
    public static final FilePath BASE_PATH = new FilePath("/");
}
