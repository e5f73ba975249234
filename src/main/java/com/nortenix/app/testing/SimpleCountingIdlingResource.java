package com.nortenix.app.testing;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A tiny class that holds an AtomicInteger counter.
 */
public final class SimpleCountingIdlingResource {

    /**
     * Starts at zero; AtomicInteger lets several threads change it without extra locking.
     */
    public final AtomicInteger counter = new AtomicInteger(0);

    public SimpleCountingIdlingResource(String resourceName) {}
    
}
