/*
 * Captures List of CreateTransactionEvent as a Gson type token so such JSON arrays deserialize
 * with typed elements.
 */
package com.brirara.android;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class UsdkUsageCounter$3 extends TypeToken<List<UsdkUsageCounter$CreateTransactionEvent>> {
    final UsageTracker this$0;
    
    public UsdkUsageCounter$3(final UsageTracker this$0) {
        this.this$0 = this$0;
    }
}
