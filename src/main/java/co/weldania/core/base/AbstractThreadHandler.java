/*
 * Implements the thread-handler operations that need only the local database, and leaves thread
 * creation and deletion to subclasses. newMessage builds an outgoing message, stores it and
 * attaches it to its thread. The two loaders wrap StorageManager's message query in a Single, so
 * the query runs only when the Single is subscribed, on whatever scheduler the caller picks.
 */
package co.weldania.core.base;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;
import co.weldania.core.dao.Thread;
import co.weldania.core.handlers.ThreadHandler;
import co.weldania.core.session.ChatSDK;
import co.weldania.core.session.StorageManager;
import co.weldania.core.types.MessageSendStatus;
import co.weldania.core.types.MessageType;

import io.reactivex.Single;

import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * The parts of a thread handler that only use the local store.
 */
public abstract class AbstractThreadHandler implements ThreadHandler {

    /**
     * A new stored message from the current user in the thread: a fresh entity ID, the given
     * type, status Sending, read, and dated now.
     */
    public static Message newMessage(MessageType type, Thread thread) {
        Message message = new Message();
        message.setEntityID(UUID.randomUUID().toString());
        message.setMessageType(type);
        message.setMessageStatus(MessageSendStatus.Sending);
        message.setRead(true);
        message.setDate(new Date());
        // The created date copies the send date, so both hold the same instant.
        message.setCreatedDate(message.getDate());
        message.setSender(ChatSDK.currentUser());
        // Inserted before thread.addMessage, so the message already has its stored row when the
        // thread receives it.
        DaoCore.createEntity(message);
        thread.addMessage(message);
        return message;
    }

    @Override
    public Single<List<Message>> loadMoreMessagesForThread(final Message fromMessage, final Thread thread, final int count) {
        // A null fromMessage passes a null date, which drops the older-than bound. Example: count
        // 30 with a message dated X returns up to 30 messages dated before X, newest first.
        return Single.fromCallable(() -> StorageManager.shared().fetchMessagesForThreadWithID(
                thread.getId(), count, fromMessage != null ? fromMessage.getDate() : null, null));
    }

    @Override
    public Single<List<Message>> searchMoreMessages(final Message fromMessage, final Thread thread, final String searchText) {
        // Limit 0 means no cap in fetchMessagesForThreadWithID, so every older match is returned.
        // A null searchText drops the text filter.
        return Single.fromCallable(() -> StorageManager.shared().fetchMessagesForThreadWithID(
                thread.getId(), 0, fromMessage != null ? fromMessage.getDate() : null, searchText));
    }
}
