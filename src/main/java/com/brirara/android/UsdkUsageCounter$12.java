/*
 * Captures List of AuthenticateEvent as a Gson type token so such JSON arrays deserialize with
 * typed elements.
 */
package com.brirara.android;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class UsdkUsageCounter$12 extends TypeToken<List<UsdkUsageCounter$AuthenticateEvent>> {
    final UsageTracker this$0;
    
    public UsdkUsageCounter$12(final UsageTracker this$0) {
        this.this$0 = this$0;
    }
}
