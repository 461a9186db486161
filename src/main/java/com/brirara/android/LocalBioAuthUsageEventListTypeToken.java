/*
 * Captures List of LocalBioAuthEvent as a Gson type token so such JSON arrays deserialize with
 * typed elements.
 */
package com.brirara.android;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class LocalBioAuthUsageEventListTypeToken extends TypeToken<List<LocalBioAuthUsageEvent>> {
    final UsageTracker this$0;
    
    public LocalBioAuthUsageEventListTypeToken(final UsageTracker this$0) {
        this.this$0 = this$0;
    }
}
