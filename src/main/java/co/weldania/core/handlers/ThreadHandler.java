package co.weldania.core.handlers;

import co.weldania.core.dao.Message;
import co.weldania.core.dao.Thread;
import co.weldania.core.dao.User;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public interface ThreadHandler {

    Single<Thread> createThread(String name, List<User> users, int type);

    Single<Thread> createThread(String name, List<User> users, int type, String entityID);

    Completable deleteThread(Thread thread);

    /** Up to count stored messages of the thread older than fromMessage (all when it is null). */
    Single<List<Message>> loadMoreMessagesForThread(Message fromMessage, Thread thread, int count);

    /** Stored messages of the thread older than fromMessage whose text holds searchText. */
    Single<List<Message>> searchMoreMessages(Message fromMessage, Thread thread, String searchText);
}
