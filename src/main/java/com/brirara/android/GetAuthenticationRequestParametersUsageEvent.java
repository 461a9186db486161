/*
 * Holds a get-authentication-request-parameters event: the transaction ID plus a timestamp
 * truncated from milliseconds to seconds.
 */
package com.brirara.android;

import java.util.concurrent.TimeUnit;

class GetAuthenticationRequestParametersUsageEvent {
    private long ts;
    private String transID;
    
    public GetAuthenticationRequestParametersUsageEvent(final long millis, final String transID) {
        this.ts = TimeUnit.MILLISECONDS.toSeconds(millis);
        this.transID = transID;
    }
}
