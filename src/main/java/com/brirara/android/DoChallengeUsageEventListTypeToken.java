/*
 * Captures List of DoChallengeEvent as a Gson type token so such JSON arrays deserialize with
 * typed elements.
 */
package com.brirara.android;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class DoChallengeUsageEventListTypeToken extends TypeToken<List<DoChallengeUsageEvent>> {
    final UsageTracker this$0;
    
    public DoChallengeUsageEventListTypeToken(final UsageTracker this$0) {
        this.this$0 = this$0;
    }
}
