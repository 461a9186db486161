/*
 * Chooses between the local and the remote version of a module.
 */
package modules;

import android.content.Context;

import selection.SelectionResult;

public interface VersionPolicy {
    SelectionResult selectModule(Context context, String moduleId, VersionSource versions);
}
