// Stand-in for the MVPArt framework's CacheType (obfuscated name b_2), written from its callers.
package me.jessyan.art.integration.a;

public enum b_2 {
    /** Activity cache. */
    amb,
    /** Fragment cache. */
    amc
}
