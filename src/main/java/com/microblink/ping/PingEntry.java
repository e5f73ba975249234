/*
 * Immutable pairing of a ping key with its three long values.
 */
package com.microblink.ping;

public class PingEntry {

    public final PingKey key;

    public final LongTriple value;

    public PingEntry(PingKey key, LongTriple value) {
        this.key = key;
        this.value = value;
    }
}
