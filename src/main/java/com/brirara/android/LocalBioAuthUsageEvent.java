/*
 * Holds a local bio-auth event with transaction, bank and ACS reference IDs, its result and
 * reason, timestamped in seconds.
 */
package com.brirara.android;

import java.util.concurrent.TimeUnit;

class LocalBioAuthUsageEvent {
    private long ts;
    private String transID;
    private String bankID;
    private String acsRefNumber;
    private String result;
    private String reason;
    
    public LocalBioAuthUsageEvent(final long millis, final String transID, final String bankID, final String acsRefNumber, final String result, final String reason) {
        // toSeconds truncates, so 3999 ms is stored as 3.
        this.ts = TimeUnit.MILLISECONDS.toSeconds(millis);
        this.transID = transID;
        this.bankID = bankID;
        this.acsRefNumber = acsRefNumber;
        this.result = result;
        this.reason = reason;
    }
}
