/*
 * Wraps a LinkedHashMap kept in access order, so iteration runs from least to most recently used;
 * the other constructor takes its map from y_2.g(source.V).
 */
package cache;

import N7.y_2;

import java.util.LinkedHashMap;

import t3.n_2;

public final class LruCache {
    public final LinkedHashMap entries;

    public LruCache() {
        // access-ordered map
        entries = new LinkedHashMap<>(0, 0.75F, true);
    }

    public LruCache(n_2 source) {
        entries = y_2.g(source.V);
    }
}
