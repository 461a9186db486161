/*
 * Holds a device-cookie event keyed by transaction, bank and ACS reference IDs, with a timestamp
 * in seconds.
 */
package com.brirara.android;

import java.util.concurrent.TimeUnit;

class DeviceCookieUsageEvent {
    private long ts;
    private String transID;
    private String bankID;
    private String acsRefNumber;
    
    public DeviceCookieUsageEvent(final long millis, final String transID, final String bankID, final String acsRefNumber) {
        // The sub-second remainder is dropped, so 999 ms gives 0.
        this.ts = TimeUnit.MILLISECONDS.toSeconds(millis);
        this.transID = transID;
        this.bankID = bankID;
        this.acsRefNumber = acsRefNumber;
    }
}
