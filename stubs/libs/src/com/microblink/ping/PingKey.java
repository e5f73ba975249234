/* Stand-in for BlinkID's com.microblink.ping.PingKey: pings with equal names share a key. */
package com.microblink.ping;

public final class PingKey {
    public final String name;

    public PingKey(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PingKey && name.equals(((PingKey) o).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
