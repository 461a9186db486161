/*
 * Holds a create-transaction event with directory server ID, message version and transaction ID,
 * stamped in whole seconds.
 */
package com.brirara.android;

import java.util.concurrent.TimeUnit;

class CreateTransactionUsageEvent {
    private long ts;
    private String directoryServerID;
    private String messageVersion;
    private String transID;
    
    public CreateTransactionUsageEvent(final long millis, final String directoryServerID, final String messageVersion, final String transID) {
        // The conversion truncates: 2500 ms is stored as 2 seconds.
        this.ts = TimeUnit.MILLISECONDS.toSeconds(millis);
        this.directoryServerID = directoryServerID;
        this.messageVersion = messageVersion;
        this.transID = transID;
    }
}
