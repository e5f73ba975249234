/*
 * Hands an object between Android components through an Intent, choosing the route from the
 * SDK-wide transfer mode. saveToIntent assigns a random UUID as transferId on first use and always
 * writes that id under getExtraKey(). In STANDARD mode the parcelled object itself goes in as a
 * byte extra keyed by the id; otherwise the object is put in the shared IntentDataStore memory
 * cache and, for PERSISTED_OPTIMISED, also queued for saving to disk. saveState and
 * clearSavedState repeat or undo the store step for an object that already has an id, and do
 * nothing in STANDARD mode or before saveToIntent has run.
 */
package com.microblink.intent;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;

import com.microblink.MicroblinkSDK;
import com.microblink.blinkid.secured.IntentDataStore;
import com.microblink.blinkid.secured.IntentDataStore$RemoveTask;
import com.microblink.blinkid.secured.IntentDataStore$SaveTask;

import java.util.UUID;

public abstract class BaseIntentTransferable<T extends BaseIntentTransferable> implements MBIntentTransferable {

    /**
     * Null until saveToIntent first runs; it serves as the extra key for the bytes and as the
     * store key for the cached object.
     */
    public String transferId;

    /**
     * Intent extra name under which transferId is written, supplied by each subclass.
     */
    public abstract String getExtraKey();

    public void clearSavedState() {
        String transferId = this.transferId;
        if (transferId != null) {
            IntentDataTransferMode mode = MicroblinkSDK.intentDataTransferMode;
            if (mode != IntentDataTransferMode.STANDARD) {
                IntentDataStore store = IntentDataStore.getInstance();
                Context ctx = MicroblinkSDK.applicationContext;
                // Only PERSISTED_OPTIMISED touches disk; any other non-STANDARD mode removes the
                // entry from memory only.
                boolean useDisk = mode == IntentDataTransferMode.PERSISTED_OPTIMISED;
                store.memoryCache.remove(transferId);
                if (useDisk) {
                    store.diskQueue.enqueue(new IntentDataStore$RemoveTask(store, ctx, transferId));
                }
            }
        }
    }

    /**
     * Re-stores the current object under its existing id, overwriting the earlier cache entry and
     * queuing a fresh disk save when persisted.
     */
    public void saveState() {
        String transferId = this.transferId;
        if (transferId != null) {
            IntentDataTransferMode mode = MicroblinkSDK.intentDataTransferMode;
            if (mode != IntentDataTransferMode.STANDARD) {
                IntentDataStore store = IntentDataStore.getInstance();
                Context ctx = MicroblinkSDK.applicationContext;
                boolean useDisk = mode == IntentDataTransferMode.PERSISTED_OPTIMISED;
                store.memoryCache.put(transferId, this);
                if (useDisk) {
                    store.diskQueue.enqueue(new IntentDataStore$SaveTask(ctx, transferId, this));
                }
            }
        }
    }

    public void saveToIntent(Intent intent) {
        if (transferId == null) {
            // The id is kept after the first call, so later calls reuse the same key and replace
            // what was stored before.
            this.transferId = UUID.randomUUID().toString();
        }
        intent.putExtra(getExtraKey(), transferId);
        String transferId = this.transferId;
        IntentDataTransferMode mode = MicroblinkSDK.intentDataTransferMode;
        if (mode == IntentDataTransferMode.STANDARD) {
            final Parcel parcel = Parcel.obtain();
            writeToParcel(parcel, 0);
            final byte[] bytes = parcel.marshall();
            parcel.recycle();
            // Marshalled size is capped at 65536 bytes; a 65537-byte payload throws after the id
            // extra has already been added.
            if (bytes.length > 65536) {
                throw new IllegalStateException("Data cannot be saved to intent because its size exceeds intent limit!");
            } else {
                intent.putExtra(transferId, bytes);
            }
        } else {
            Context ctx = MicroblinkSDK.applicationContext;
            // Checked for every non-STANDARD mode, including the memory-only one that does not
            // pass the context on.
            if (ctx == null) {
                throw new IllegalStateException("Application context has not been passed to the Microblink SDK. " +
                        "Please check whether you have set the license key for the Microblink SDK, where application context also has to be provided.");
            }

            IntentDataStore store = IntentDataStore.getInstance();
            boolean useDisk = mode == IntentDataTransferMode.PERSISTED_OPTIMISED;
            // kept in memory, and additionally persisted when the transfer mode requires it
            store.memoryCache.put(transferId, this);
            if (useDisk) {
                store.diskQueue.enqueue(new IntentDataStore$SaveTask(ctx, transferId, this));
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class parcels only transferId; any further data comes from subclass overrides.
        dest.writeString(this.transferId);
    }
}
