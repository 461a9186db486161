/*
 * Holds a challenge event: transaction and ACS reference IDs, the ACS and 3DS server transaction
 * IDs, the ACS URL and a timestamp in seconds.
 */
package com.brirara.android;

import java.util.concurrent.TimeUnit;

class DoChallengeUsageEvent {
    private long ts;
    private String transID;
    private String acsRefNumber;
    private String acsTransactionID;
    private String threeDSServerTransactionID;
    private String acsURL;
    
    public DoChallengeUsageEvent(final long millis, final String transID, final String acsRefNumber, final String acsTransactionID, final String threeDSServerTransactionID, final String acsURL) {
        // Milliseconds become whole seconds by truncation, e.g. 10400 ms gives 10.
        this.ts = TimeUnit.MILLISECONDS.toSeconds(millis);
        this.transID = transID;
        this.acsRefNumber = acsRefNumber;
        this.acsTransactionID = acsTransactionID;
        this.threeDSServerTransactionID = threeDSServerTransactionID;
        this.acsURL = acsURL;
    }
}
