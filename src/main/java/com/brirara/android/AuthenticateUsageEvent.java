/*
 * Holds one authenticate event: directory server ID, transaction ID and a timestamp in whole
 * seconds.
 */
package com.brirara.android;

import java.util.concurrent.TimeUnit;

class AuthenticateUsageEvent {
    private long ts;
    private String directoryServerID;
    private String transID;
    
    public AuthenticateUsageEvent(final long millis, final String directoryServerID, final String transID) {
        // toSeconds truncates, so 1999 ms is stored as 1.
        this.ts = TimeUnit.MILLISECONDS.toSeconds(millis);
        this.directoryServerID = directoryServerID;
        this.transID = transID;
    }
}
