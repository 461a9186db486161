/*
 * Captures List of CreateTransactionEvent as a Gson type token so such JSON arrays deserialize
 * with typed elements.
 */
package com.brirara.android;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class CreateTransactionUsageEventListTypeToken extends TypeToken<List<CreateTransactionUsageEvent>> {
    final UsageTracker this$0;
    
    public CreateTransactionUsageEventListTypeToken(final UsageTracker this$0) {
        this.this$0 = this$0;
    }
}
