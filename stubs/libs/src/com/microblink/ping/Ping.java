/* Stand-in for BlinkID's com.microblink.ping.Ping. */
package com.microblink.ping;

public class Ping {
    public final PingKey key;

    public Ping(PingKey key) {
        this.key = key;
    }
}
