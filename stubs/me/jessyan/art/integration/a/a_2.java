// Stand-in for the MVPArt framework's Cache (obfuscated name a_2), written from its callers: a plain map.
package me.jessyan.art.integration.a;

import java.util.HashMap;

public class a_2<K, V> extends HashMap<K, V> {

    /** Stand-in for Cache.Factory: makes the cache of a screen. */
    public static class Factory {
        public a_2<String, Object> a(b_2 type) {
            return new a_2<>();
        }
    }
}
