/*
 * Captures List of BehavioralMetricsEvent as a Gson type token so such JSON arrays deserialize
 * with typed elements.
 */
package com.brirara.android;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class BehavioralMetricsUsageEventListTypeToken extends TypeToken<List<BehavioralMetricsUsageEvent>> {
    final UsageTracker this$0;
    
    public BehavioralMetricsUsageEventListTypeToken(final UsageTracker this$0) {
        this.this$0 = this$0;
    }
}
