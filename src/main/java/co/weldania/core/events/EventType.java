/*
 * Lists the kinds of NetworkEvent: connection state, contacts, messages, threads, users and
 * typing. Subscribers match events against these constants, for example through
 * NetworkEvent.filterType.
 */
package co.weldania.core.events;

/**
 * Kinds of events sent on the network adapter's bus.
 */
public enum EventType {
    Authenticated,
    PostAuthenticated,
    Disconnected,
    Reconnecting,
    ChatHistoryCleared,
    ContactAdded,
    ContactAliasUpdated,
    ContactDeleted,
    ContactJoinedNorteNix,
    ContactsUpdated,
    DeliveryReceiptReceived,
    MessageAdded,
    MessageRemoved,
    MessagesDeleted,
    NewMiddleWareNotification,
    ProfileSwitched,
    ThreadAdded,
    ThreadDetailsUpdated,
    ThreadLastMessageUpdated,
    ThreadMetaUpdated,
    ThreadReadReceiptUpdated,
    ThreadRemoved,
    ThreadUsersChanged,
    TransferProgressUpdated,
    TypingStateChanged,
    UserMetaUpdated,
    UserPresenceUpdated,
    VoiceMessagesRead
}
