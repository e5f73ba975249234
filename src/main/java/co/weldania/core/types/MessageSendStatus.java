package co.weldania.core.types;

/**
 * Send and receipt state of a message. The ordinal is stored (messages, delivery queues and
 * receipts), so the order is the stored numbering: 1 sending, 3 sent, 4 delivered, 5 failed,
 * 6 retry, 7 seen.
 */
public enum MessageSendStatus {
    None,
    Sending,
    /** Stored value 2: no code names it; kept so the later ordinals stay in place. */
    Reserved2,
    Sent,
    Delivered,
    Failed,
    Retry,
    Seen
}
