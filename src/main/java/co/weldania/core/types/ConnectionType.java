package co.weldania.core.types;

/**
 * How a user is linked to the current user. Contact links store the ordinal: 1 is a friend.
 */
public enum ConnectionType {
    Contact,
    Friend,
    Bot,
    Blocked
}
