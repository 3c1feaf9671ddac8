// Stand-in for the MVPArt framework's Cache, written from its callers: a plain map.
package me.jessyan.art.integration.cache;

import java.util.HashMap;

public class Cache<K, V> extends HashMap<K, V> {

    /** Stand-in for Cache.Factory: makes the cache of a screen. */
    public static class Factory {
        /**
         * Type ignored; MVPArt's caches are size-limited.
         */
        public Cache<String, Object> build(CacheType type) {
            return new Cache<>();
        }
    }
}
