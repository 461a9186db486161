/*
 * The key under which CachedResult keeps a cached value.
 */
package keys;

public interface CacheKey {
}
