/*
 * Holds a close event: the transaction ID and the time in whole seconds, truncated from
 * milliseconds.
 */
package com.brirara.android;

import java.util.concurrent.TimeUnit;

class CloseUsageEvent {
    private long ts;
    private String transID;
    
    public CloseUsageEvent(final long millis, final String transID) {
        this.ts = TimeUnit.MILLISECONDS.toSeconds(millis);
        this.transID = transID;
    }
}
