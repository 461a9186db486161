/*
 * Maps an input to an Intent and back from a result code and Intent; getSynchronousResult defaults
 * to no immediate result.
 */
package app.delegate;

import android.content.Intent;

import activity.ComponentHost;

public abstract class ResultContract {

    public abstract Intent createIntent(ComponentHost context, Object input);

    public TypedDelegate getSynchronousResult(ComponentHost context, Object input) {
        return null;
    }

    public abstract Object parseResult(int resultCode, Intent intent);
}
