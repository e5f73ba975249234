/*
 * Describes one event carried on the adapter bus: a fixed type plus optional thread, message,
 * user, text and data fields, each null when it does not apply. Static factories fill the fields
 * that a type needs. The two static predicates let subscribers keep only events of chosen types,
 * or only events about one thread, for example inside an RxJava filter.
 */
package co.weldania.core.events;

import co.weldania.core.dao.Message;
import co.weldania.core.dao.Thread;
import co.weldania.core.dao.User;

import io.reactivex.functions.Predicate;

/**
 * An event on the network adapter's bus: its type and the thread, message, user or text it is
 * about.
 */
public class NetworkEvent {

    /**
     * Final, so an event never changes type. The payload fields stay public and mutable;
     * typingStateChanged, for instance, sets text after construction.
     */
    public final EventType type;
    public Message message;
    public Thread thread;
    public User user;
    public String text;
    /** The payload of a middleware notification (NewMiddleWareNotification). */
    public java.util.Map<String, String> data;

    public NetworkEvent(EventType type) {
        this.type = type;
    }

    /**
     * Any of thread, message and user may be null; the factories below pass null for the parts an
     * event type lacks.
     */
    public NetworkEvent(EventType type, Thread thread, Message message, User user) {
        this.type = type;
        this.thread = thread;
        this.message = message;
        this.user = user;
    }

    public EventType getType() {
        return type;
    }

    public Message getMessage() {
        return message;
    }

    public Thread getThread() {
        return thread;
    }

    public User getUser() {
        return user;
    }

    public java.util.Map<String, String> getData() {
        return data;
    }

    public String getText() {
        return text;
    }

    public static NetworkEvent threadAdded(Thread thread) {
        return new NetworkEvent(EventType.ThreadAdded, thread, null, null);
    }

    public static NetworkEvent threadDetailsUpdated(Thread thread) {
        return new NetworkEvent(EventType.ThreadDetailsUpdated, thread, null, null);
    }

    public static NetworkEvent threadLastMessageUpdated(Thread thread) {
        return new NetworkEvent(EventType.ThreadLastMessageUpdated, thread, null, null);
    }

    public static NetworkEvent threadMetaUpdated(Thread thread) {
        return new NetworkEvent(EventType.ThreadMetaUpdated, thread, null, null);
    }

    public static NetworkEvent threadUsersChanged(Thread thread, User user) {
        return new NetworkEvent(EventType.ThreadUsersChanged, thread, null, user);
    }

    public static NetworkEvent messageAdded(Thread thread, Message message) {
        return new NetworkEvent(EventType.MessageAdded, thread, message, null);
    }

    /**
     * Takes the thread from the message itself, so filterThreadEntityID can match progress events.
     * A null message throws here.
     */
    public static NetworkEvent transferProgressUpdated(Message message) {
        return new NetworkEvent(EventType.TransferProgressUpdated, message.getThread(), message, null);
    }

    public static NetworkEvent contactAdded(User user) {
        return new NetworkEvent(EventType.ContactAdded, null, null, user);
    }

    public static NetworkEvent contactDeleted(User user) {
        return new NetworkEvent(EventType.ContactDeleted, null, null, user);
    }

    public static NetworkEvent userPresenceUpdated(User user) {
        return new NetworkEvent(EventType.UserPresenceUpdated, null, null, user);
    }

    public static NetworkEvent userMetaUpdated(User user) {
        return new NetworkEvent(EventType.UserMetaUpdated, null, null, user);
    }

    /**
     * The only factory that sets text, and it does so after construction because no constructor
     * takes it.
     */
    public static NetworkEvent typingStateChanged(String text, Thread thread, User user) {
        NetworkEvent event = new NetworkEvent(EventType.TypingStateChanged, thread, null, user);
        event.text = text;
        return event;
    }

    public static NetworkEvent authenticated() {
        return new NetworkEvent(EventType.Authenticated);
    }

    public static NetworkEvent reconnecting() {
        return new NetworkEvent(EventType.Reconnecting);
    }

    public static NetworkEvent disconnected() {
        return new NetworkEvent(EventType.Disconnected);
    }

    /** Passes events of any of the given types. */
    public static Predicate<NetworkEvent> filterType(final EventType... types) {
        // Scans the given types in turn; with no types the predicate rejects every event. Example:
        // filterType(MessageAdded, MessageRemoved) passes a MessageRemoved event on the second
        // comparison.
        return event -> {
            for (EventType type : types) {
                if (event.type == type) {
                    return true;
                }
            }
            return false;
        };
    }

    /** Passes events about the thread with this entity ID. */
    public static Predicate<NetworkEvent> filterThreadEntityID(final String entityID) {
        // Events without a thread and a null filter ID are both rejected rather than throwing.
        // Example: an Authenticated event has no thread and never passes.
        return event -> event.thread != null && entityID != null
                && entityID.equals(event.thread.getEntityID());
    }
}
