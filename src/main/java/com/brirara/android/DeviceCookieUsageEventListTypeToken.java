/*
 * Captures List of DeviceCookieEvent as a Gson type token so such JSON arrays deserialize with
 * typed elements.
 */
package com.brirara.android;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class DeviceCookieUsageEventListTypeToken extends TypeToken<List<DeviceCookieUsageEvent>> {
    final UsageTracker this$0;
    
    public DeviceCookieUsageEventListTypeToken(final UsageTracker this$0) {
        this.this$0 = this$0;
    }
}
