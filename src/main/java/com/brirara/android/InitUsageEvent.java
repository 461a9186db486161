/*
 * Holds an init event: the locale string and the call time truncated from milliseconds to seconds.
 */
package com.brirara.android;

import java.util.concurrent.TimeUnit;

class InitUsageEvent {
    private long ts;
    private String locale;
    
    public InitUsageEvent(final long millis, final String locale) {
        this.ts = TimeUnit.MILLISECONDS.toSeconds(millis);
        this.locale = locale;
    }
}
