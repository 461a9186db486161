/*
 * Captures List of CloseEvent as a Gson type token so such JSON arrays deserialize with typed
 * elements.
 */
package com.brirara.android;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class CloseUsageEventListTypeToken extends TypeToken<List<CloseUsageEvent>> {
    final UsageTracker this$0;
    
    public CloseUsageEventListTypeToken(final UsageTracker this$0) {
        this.this$0 = this$0;
    }
}
