/*
 * Holds one behavioral-metrics event for a field, tagged with transaction, bank and ACS reference
 * IDs and a timestamp in seconds.
 */
package com.brirara.android;

import java.util.concurrent.TimeUnit;

class BehavioralMetricsUsageEvent {
    private long ts;
    private String transID;
    private String bankID;
    private String acsRefNumber;
    private String fieldID;
    
    public BehavioralMetricsUsageEvent(final long millis, final String transID, final String bankID, final String acsRefNumber, final String fieldID) {
        // Milliseconds are truncated to whole seconds, e.g. 61500 ms gives 61.
        this.ts = TimeUnit.MILLISECONDS.toSeconds(millis);
        this.transID = transID;
        this.bankID = bankID;
        this.acsRefNumber = acsRefNumber;
        this.fieldID = fieldID;
    }
}
