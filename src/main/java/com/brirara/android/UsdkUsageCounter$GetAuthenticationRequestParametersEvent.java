/*
 * Holds a get-authentication-request-parameters event: the transaction ID plus a timestamp
 * truncated from milliseconds to seconds.
 */
package com.brirara.android;

import java.util.concurrent.TimeUnit;

class UsdkUsageCounter$GetAuthenticationRequestParametersEvent {
    private long ts;
    private String transID;
    
    public UsdkUsageCounter$GetAuthenticationRequestParametersEvent(final long millis, final String transID) {
        this.ts = TimeUnit.MILLISECONDS.toSeconds(millis);
        this.transID = transID;
    }
}
