/*
 * Mutable holder of ping send state: a sequence counter, pending, sent and failed ping lists, and
 * three flags, all starting empty, zero or false.
 */
package com.microblink.ping;

import java.util.ArrayList;
import java.util.List;

public class PingBatch {

    public long sequence = 0;

    public final List<Ping> pendingPings = new ArrayList();

    public final List<Ping> sentPings = new ArrayList();

    public final List<Ping> failedPings = new ArrayList();

    public boolean enabled = false;

    public boolean running = false;

    public boolean dirty = false;
}
