// Stand-in for RxCache 2 (io.rx_cache2) EvictDynamicKey: only named as a parameter type of the
// app's CommonCache interface, which nothing implements or calls.
package io.rx_cache2;

/**
 * Empty, unlike RxCache's, which holds an evict flag.
 */
public class EvictDynamicKey {
}
