/* Stand-in for the 4F finger-capture SDK's model.time.SimpleChronometer. */
package com.drateria.sdk.model.time;

/** Measures the time since start() or the last restart(). */
public class SimpleChronometer {
    private long startedAt;

    public void start() {
        startedAt = System.currentTimeMillis();
    }

    public void restart() {
        start();
    }

    public long getElapsedMillis() {
        return System.currentTimeMillis() - startedAt;
    }
}
