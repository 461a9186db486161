/*
 * Captures List of GetAuthenticationRequestParametersEvent as a Gson type token so such JSON
 * arrays deserialize with typed elements.
 */
package com.brirara.android;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class UsdkUsageCounter$14 extends TypeToken<List<UsdkUsageCounter$GetAuthenticationRequestParametersEvent>> {
    final UsageTracker this$0;
    
    public UsdkUsageCounter$14(final UsageTracker this$0) {
        this.this$0 = this$0;
    }
}
