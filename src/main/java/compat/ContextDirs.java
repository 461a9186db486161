/*
 * The app's directory of files that are not backed up.
 */
package compat;

import android.content.Context;

import java.io.File;

public final class ContextDirs {
    public static File getNoBackupFilesDir(Context context) {
        return context.getNoBackupFilesDir();
    }
}
