// Stand-in for the MVPArt framework's CacheType, written from its callers.
package me.jessyan.art.integration.cache;

/**
 * MVPArt has more types.
 */
public enum CacheType {
    /** Activity cache. */
    ACTIVITY_CACHE,
    /** Fragment cache. */
    FRAGMENT_CACHE
}
