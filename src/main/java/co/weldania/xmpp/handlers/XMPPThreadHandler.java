/*
 * Creates and hides threads. Group threads are handed to the MUC Light manager, while all other
 * types are found or made in the local store, with the thread's entity ID taken from the other
 * user unless one is given. createDirectThread finds a thread by the other user's ID and revives
 * it if it was hidden. deleteThread only marks a thread as deleted, and createDirectThread is what
 * clears that mark.
 */
package co.weldania.xmpp.handlers;

import co.weldania.core.base.AbstractThreadHandler;
import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Thread;
import co.weldania.core.dao.User;
import co.weldania.core.interfaces.ThreadType;
import co.weldania.core.session.ChatSDK;
import co.weldania.core.session.StorageManager;
import co.weldania.xmpp.XMPPManager;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Threads over XMPP: groups are MUC Light rooms, 1-to-1 threads exist only in the local store.
 */
public class XMPPThreadHandler extends AbstractThreadHandler {

    @Override
    public Single<Thread> createThread(String name, List<User> users, int type) {
        return createThread(name, users, type, null);
    }

    @Override
    public Single<Thread> createThread(String name, List<User> users, int type, String entityID) {
        // For groups the entityID argument is not used.
        if (type == ThreadType.PrivateGroup) {
            return XMPPManager.shared().mucLightManager.createMUCLight(users, name, "", new HashMap<>());
        }
        return Single.fromCallable(() -> {
            List<User> allUsers = new ArrayList<>(users);
            // Removing and then adding the current user leaves them in the list exactly once: [Me,
            // Bob] becomes [Bob], Bob is taken as the other user, and the list ends as [Bob, Me].
            allUsers.remove(ChatSDK.currentUser());
            User other = allUsers.isEmpty() ? null : allUsers.get(0);
            allUsers.add(ChatSDK.currentUser());
            // An existing thread with the same users and type is reused instead of made again.
            Thread thread = StorageManager.shared().fetchThreadWithUsers(allUsers, type);
            if (thread == null) {
                // Without an explicit entity ID, the thread's ID is the other user's entity ID.
                thread = newThread(name, entityID != null ? entityID : other.getEntityID(), type);
                thread.addUsers(allUsers);
            }
            return thread;
        });
    }

    /** The current user's thread of this type with the user, made when there is none. */
    public Single<Thread> createDirectThread(String name, User otherUser, int type) {
        return Single.fromCallable(() -> {
            // Looked up by the other user's entity ID, the current user and the type, so repeated
            // calls return the same thread.
            Thread thread = StorageManager.shared().fetchThreadWithEntityID(otherUser.getEntityID(),
                    ChatSDK.currentUser().getEntityID(), type);
            if (thread == null) {
                thread = newThread(name, otherUser.getEntityID(), type);
                thread.addUsers(otherUser, ChatSDK.currentUser());
            } else if (thread.isDeleted()) {
                thread.setDeleted(false);
                thread.update();
            }
            return thread;
        });
    }

    /**
     * The thread is persisted at once with the current user as creator, so it exists in the store
     * before users are added.
     */
    private Thread newThread(String name, String entityID, int type) {
        Thread thread = new Thread();
        thread.setName(name);
        thread.setEntityID(entityID);
        thread.setCreatorEntityId(ChatSDK.currentUser().getEntityID());
        thread.setCreationDate(new Date());
        thread.setType(type);
        thread.setDeleted(false);
        DaoCore.createEntity(thread);
        return thread;
    }

    /** Hides the thread; it comes back when a message arrives in it. */
    @Override
    public Completable deleteThread(Thread thread) {
        // The thread stays in the store; only its deleted flag is set and written.
        return Completable.fromAction(() -> {
            thread.setDeleted(true);
            thread.update();
        });
    }
}
