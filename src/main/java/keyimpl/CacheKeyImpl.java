/*
 * The cache key that CachedResult is built with.
 */
package keyimpl;

import keys.CacheKey;

public class CacheKeyImpl implements CacheKey {
}
