/*
 * Captures List of GetAuthenticationRequestParametersEvent as a Gson type token so such JSON
 * arrays deserialize with typed elements.
 */
package com.brirara.android;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class GetAuthenticationRequestParametersUsageEventListTypeToken extends TypeToken<List<GetAuthenticationRequestParametersUsageEvent>> {
    final UsageTracker this$0;
    
    public GetAuthenticationRequestParametersUsageEventListTypeToken(final UsageTracker this$0) {
        this.this$0 = this$0;
    }
}
