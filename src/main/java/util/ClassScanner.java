/*
 * Lists the names of classes in a package and its subpackages by walking the entries of the app's
 * code file. The match is a plain text prefix with a trailing dot, so asking for "com.app" picks
 * "com.app.Main" and "com.app.ui.View" but not "com.apple.X".
 */
package util;

import android.content.Context;

import java.io.IOException;
import java.util.Enumeration;
import java.util.HashSet;

import dalvik.system.DexFile;

/** Names the classes of a package that the app's own code file holds. */
public final class ClassScanner {
    private ClassScanner() {
    }

    public static HashSet<String> findClassNames(Context context, String packageName) throws IOException {
        HashSet<String> names = new HashSet<>();
        // The code file opened here is closed in the finally block, so it is released even when
        // reading its entries throws.
        DexFile dexFile = new DexFile(context.getPackageCodePath());
        try {
            for (Enumeration<String> entries = dexFile.entries(); entries.hasMoreElements(); ) {
                String name = entries.nextElement();
                if (name.startsWith(packageName + ".")) {
                    names.add(name);
                }
            }
        } finally {
            dexFile.close();
        }
        // No match gives an empty set rather than null.
        return names;
    }
}
