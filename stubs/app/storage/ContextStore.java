/*
 * Stand-in for the datatransport store made from a context and its options.
 */
package app.storage;

import android.content.Context;

public class ContextStore {
    public final Context context;
    public final StoreOptions options;

    public ContextStore(Context context, StoreOptions options) {
        this.context = context;
        this.options = options;
    }
}
