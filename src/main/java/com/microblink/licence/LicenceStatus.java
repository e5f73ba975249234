/*
 * Immutable result of a licence check: whether it is valid, its expiry value, and the lock reason.
 */
package com.microblink.licence;

public class LicenceStatus {

    public enum LockReason {
        RemoteLock, PermissionExpired, PayloadCorrupted, PayloadSignatureVerificationFailed, IncorrectTokenState;
    }

    public final boolean valid;

    public final long expiresAt;

    public final LockReason reason;

    /**
     * Nothing ties the three values together; any reason, including null, may be passed whatever
     * valid is.
     */
    public LicenceStatus(boolean valid, long expiresAt, LockReason lockReason) {
        this.valid = valid;
        this.expiresAt = expiresAt;
        this.reason = lockReason;
    }

}
