/*
 * Captures List of InitEvent as a Gson type token so such JSON arrays deserialize with typed
 * elements.
 */
package com.brirara.android;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class UsdkUsageCounter$1 extends TypeToken<List<UsdkUsageCounter$InitEvent>> {
    final UsageTracker this$0;
    
    public UsdkUsageCounter$1(final UsageTracker this$0) {
        this.this$0 = this$0;
    }
}
