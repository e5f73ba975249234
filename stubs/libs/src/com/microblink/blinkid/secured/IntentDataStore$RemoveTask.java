/* Stand-in for BlinkID's IntentDataStore remove task: drops the disk copy of one transfer id. */
package com.microblink.blinkid.secured;

import android.content.Context;

public class IntentDataStore$RemoveTask implements Runnable {
    private final IntentDataStore store;
    private final Context context;
    private final String transferId;

    public IntentDataStore$RemoveTask(IntentDataStore store, Context context, String transferId) {
        this.store = store;
        this.context = context;
        this.transferId = transferId;
    }

    @Override
    public void run() {
        store.memoryCache.remove(transferId);
        IntentDataStore.fileFor(context, transferId).delete();
    }
}
