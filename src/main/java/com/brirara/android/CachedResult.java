/*
 * Holds a LocationTracker, a cache key and its value in final fields; the constructor accepts a
 * CacheKeyImpl but exposes it only as a CacheKey.
 */
package com.brirara.android;

import keyimpl.CacheKeyImpl;
import keys.CacheKey;

public final class CachedResult {


    public final LocationTracker descriptor;
    public final CacheKey key;
    public final Object value;

    public CachedResult(final LocationTracker descriptor, final CacheKeyImpl key, final Object value) {
        this.descriptor = descriptor;
        this.key = key;
        this.value = value;
    }


}
