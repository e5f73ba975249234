/* Stand-in for BlinkID's com.microblink.intent.IntentDataTransferMode. */
package com.microblink.intent;

public enum IntentDataTransferMode {
    /** Data travels inside the Intent. */
    STANDARD,
    /** Data stays in the in-memory store. */
    OPTIMISED,
    /** Data stays in the in-memory store and is also written to disk. */
    PERSISTED_OPTIMISED
}
