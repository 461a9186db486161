/*
 * Captures List of AuthenticateEvent as a Gson type token so such JSON arrays deserialize with
 * typed elements.
 */
package com.brirara.android;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class AuthenticateUsageEventListTypeToken extends TypeToken<List<AuthenticateUsageEvent>> {
    final UsageTracker this$0;
    
    public AuthenticateUsageEventListTypeToken(final UsageTracker this$0) {
        this.this$0 = this$0;
    }
}
