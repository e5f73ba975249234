/*
 * Stand-in for BlinkID's com.microblink.blinkid.secured.IntentDataStore: keeps transferable data
 * by transfer id in memory, and queues the disk copies on one background thread.
 */
package com.microblink.blinkid.secured;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class IntentDataStore {

    private static IntentDataStore instance;

    public final Map<String, Object> memoryCache = new ConcurrentHashMap<>();

    public final DiskQueue diskQueue = new DiskQueue();

    public static synchronized IntentDataStore getInstance() {
        if (instance == null) {
            instance = new IntentDataStore();
        }
        return instance;
    }

    /** File that holds the disk copy for one transfer id. */
    static File fileFor(android.content.Context context, String transferId) {
        return new File(new File(context.getCacheDir(), "mb_intent_data"), transferId);
    }

    /** Runs the disk tasks one after another, in the order they were enqueued. */
    public static class DiskQueue {
        private final ExecutorService executor = Executors.newSingleThreadExecutor();

        public void enqueue(Runnable task) {
            executor.execute(task);
        }
    }
}
