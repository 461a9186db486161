/*
 * Captures List of InitEvent as a Gson type token so such JSON arrays deserialize with typed
 * elements.
 */
package com.brirara.android;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class InitUsageEventListTypeToken extends TypeToken<List<InitUsageEvent>> {
    final UsageTracker this$0;
    
    public InitUsageEventListTypeToken(final UsageTracker this$0) {
        this.this$0 = this$0;
    }
}
