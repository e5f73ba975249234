/*
 * Sums ping entries per key into one read-only map of totals.
 */
package com.microblink.ping;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PingAggregator {

    public final Map<PingKey, LongTriple> totals;

    /**
     * Keys match through PingKey equality; two entries (1,2,3) and (4,5,6) with the same key total
     * (5,7,9). A key seen once keeps its original LongTriple object, not a copy.
     */
    public PingAggregator(List<PingEntry> list) {
        Map<PingKey, LongTriple> map = new HashMap<>();
        for (PingEntry pingEntry : list) {
            if (map.containsKey(pingEntry.key)) {
                LongTriple existing = map.get(pingEntry.key);
                LongTriple added = pingEntry.value;
                map.put(pingEntry.key, new LongTriple(existing.first + added.first, existing.second + added.second, existing.third + added.third));
            } else {
                map.put(pingEntry.key, pingEntry.value);
            }
        }
        // Wrapped so the totals cannot be changed through this map after construction.
        this.totals = Collections.unmodifiableMap(map);
    }
}
