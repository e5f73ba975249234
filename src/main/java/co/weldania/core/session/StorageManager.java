/*
 * Runs the chat's greenDAO queries through the session held by DaoCore, so DaoCore.init must have
 * run first. Lookups by entity ID share one helper that finds the entity ID column by property
 * name. Many queries are scoped to the current user from ChatSDK, so they need a signed-in user.
 * Besides entity and message lookups, it counts receipt statuses and queues message pulls. It also
 * keeps contact links, blocked contacts and friend requests, writing through DaoCore and skipping
 * inserts that would duplicate an existing row.
 */
package co.weldania.core.session;

import co.weldania.core.dao.BlockedContact;
import co.weldania.core.dao.BlockedContactDao;
import co.weldania.core.dao.ContactLink;
import co.weldania.core.dao.ContactLinkDao;
import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.DeliveryMarkersQueue;
import co.weldania.core.dao.DeliveryMarkersQueueDao;
import co.weldania.core.dao.FriendRequest;
import co.weldania.core.dao.FriendRequestDao;
import co.weldania.core.dao.Message;
import co.weldania.core.dao.MessageDao;
import co.weldania.core.dao.MessagePullQueue;
import co.weldania.core.dao.MessagePullQueueDao;
import co.weldania.core.dao.ReadReceiptUserLink;
import co.weldania.core.dao.ReadReceiptUserLinkDao;
import co.weldania.core.dao.Thread;
import co.weldania.core.dao.ThreadDao;
import co.weldania.core.dao.User;
import co.weldania.core.dao.UserDao;
import co.weldania.core.interfaces.CoreEntity;
import co.weldania.core.types.ConnectionType;
import co.weldania.core.types.MessageSendStatus;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Queries of the chat database.
 */
public class StorageManager {

    /**
     * The class has no state, so one shared instance serves every caller.
     */
    private static final StorageManager instance = new StorageManager();

    public static StorageManager shared() {
        return instance;
    }

    /**
     * Scans the DAO's properties for one named entityID in any letter case, so EntityID or
     * entityId also match. The scan runs on every call. A class without such a property throws
     * IllegalArgumentException.
     */
    private static Property entityIDProperty(Class<?> c) {
        AbstractDao<?, ?> dao = DaoCore.getDaoSession().getDao(c);
        for (Property property : dao.getProperties()) {
            if (property.name.equalsIgnoreCase("entityID")) {
                return property;
            }
        }
        throw new IllegalArgumentException(c.getName() + " has no entity ID");
    }

    /** The stored entity of the class with this entity ID; null when there is none. */
    public <T extends CoreEntity> T fetchEntityWithEntityID(String entityID, Class<T> c) {
        // A null ID returns null without querying.
        if (entityID == null) {
            return null;
        }
        // limit(1) keeps a single row when several share the ID. No order is set, so which row
        // that is is not fixed.
        List<T> list = DaoCore.getDaoSession().queryBuilder(c)
                .where(entityIDProperty(c).eq(entityID)).limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    /** The stored entity with this entity ID, created and stored when there is none. */
    public <T extends CoreEntity> T fetchOrCreateEntityWithEntityID(Class<T> c, String entityID) {
        // Get-or-create: a missing entity is made through its no-argument constructor, given the
        // ID and inserted at once, so a second call with the same ID finds it. A null ID always
        // creates a new entity, because the lookup returns null for it.
        T entity = fetchEntityWithEntityID(entityID, c);
        if (entity == null) {
            entity = DaoCore.getEntityForClass(c);
            entity.setEntityID(entityID);
            DaoCore.createEntity(entity);
        }
        return entity;
    }

    public User fetchUserWithEntityID(String entityID) {
        return fetchEntityWithEntityID(entityID, User.class);
    }

    public Message getMessageWithEntityID(String entityID) {
        return fetchEntityWithEntityID(entityID, Message.class);
    }

    public Thread fetchThreadWithEntityID(String entityID) {
        return fetchEntityWithEntityID(entityID, Thread.class);
    }

    /** The thread with this entity ID that the creator holds, of the given type. */
    public Thread fetchThreadWithEntityID(String entityID, String creatorEntityId, int threadType) {
        // All three conditions must hold; a thread with this ID but another creator or type gives
        // null.
        List<Thread> list = DaoCore.getDaoSession().queryBuilder(Thread.class)
                .where(ThreadDao.Properties.EntityID.eq(entityID),
                        ThreadDao.Properties.CreatorEntityId.eq(creatorEntityId),
                        ThreadDao.Properties.Type.eq(threadType))
                .limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    /** The current user's thread of the given type whose users are exactly these. */
    public Thread fetchThreadWithUsers(List<User> users, int threadType) {
        // Without a signed-in user there is no creator to scope by, so the result is null.
        User current = ChatSDK.currentUser();
        if (current == null) {
            return null;
        }
        // Users are compared as sets of entity IDs, so order and repeats in the list do not
        // matter. Example: the list [B, A, A] matches a thread whose users are A and B.
        HashSet<String> wanted = new HashSet<>();
        for (User user : users) {
            wanted.add(user.getEntityID());
        }
        // Only threads the current user created are candidates. Each candidate's users are loaded
        // and compared, so the cost grows with the number of such threads.
        List<Thread> threads = DaoCore.getDaoSession().queryBuilder(Thread.class)
                .where(ThreadDao.Properties.Type.eq(threadType),
                        ThreadDao.Properties.CreatorEntityId.eq(current.getEntityID()))
                .list();
        for (Thread thread : threads) {
            HashSet<String> members = new HashSet<>();
            for (User user : thread.getUsers()) {
                members.add(user.getEntityID());
            }
            // The first thread in query order whose member set equals the wanted set is returned.
            if (members.equals(wanted)) {
                return thread;
            }
        }
        return null;
    }

    /**
     * Messages of the thread, newest first, older than the date when one is given and holding
     * the text when one is given; at most limit of them when limit is above 0.
     */
    public List<Message> fetchMessagesForThreadWithID(long threadID, int limit, Date olderThan, String text) {
        // Conditions added with where on the same builder are combined with AND.
        QueryBuilder<Message> builder = DaoCore.getDaoSession().queryBuilder(Message.class)
                .where(MessageDao.Properties.ThreadId.eq(threadID));
        if (olderThan != null) {
            builder.where(MessageDao.Properties.Date.lt(olderThan));
        }
        if (text != null) {
            // The text is wrapped in % wildcards for SQL LIKE, so a % or _ inside it also acts as
            // a wildcard. SQLite's LIKE ignores ASCII case by default. Example: the text lo
            // matches hello and Lost.
            builder.where(MessageDao.Properties.Text.like("%" + text + "%"));
        }
        // Newest first, so passing the oldest message already shown as olderThan makes the next
        // page continue backwards in time.
        builder.orderDesc(MessageDao.Properties.Date);
        // A limit of 0 or less leaves the query unbounded. Example: limit 30 with olderThan X
        // returns the 30 newest messages dated before X.
        if (limit > 0) {
            builder.limit(limit);
        }
        return builder.list();
    }

    /** Messages of the thread with the type ordinal, as fetchMessagesForThreadWithID. */
    public List<Message> fetchMessagesWithMessageTypeForThread(long threadID, int type, int limit, Date olderThan) {
        // Same paging as fetchMessagesForThreadWithID, without a text filter; the type is added to
        // the thread condition in the same where.
        QueryBuilder<Message> builder = DaoCore.getDaoSession().queryBuilder(Message.class)
                .where(MessageDao.Properties.ThreadId.eq(threadID),
                        MessageDao.Properties.Type.eq(type));
        if (olderThan != null) {
            builder.where(MessageDao.Properties.Date.lt(olderThan));
        }
        builder.orderDesc(MessageDao.Properties.Date);
        if (limit > 0) {
            builder.limit(limit);
        }
        return builder.list();
    }

    /** Queued delivery markers of the message with this status ordinal. */
    public List<DeliveryMarkersQueue> getDeliveryQueueforMessage(String messageEntityID, int messageStatus) {
        // Ordered by message date, oldest first.
        return DaoCore.getDaoSession().queryBuilder(DeliveryMarkersQueue.class)
                .where(DeliveryMarkersQueueDao.Properties.MessageEntityID.eq(messageEntityID),
                        DeliveryMarkersQueueDao.Properties.MessageStatus.eq(messageStatus))
                .orderAsc(DeliveryMarkersQueueDao.Properties.MessageDate)
                .list();
    }

    /** The receipts of one user for the message. */
    public List<ReadReceiptUserLink> getDeliveryReportsForMessage(String messageEntityID, String userEntityID) {
        // Both entities are resolved first because receipt links refer to database row IDs, not
        // entity IDs. If either is unknown, an empty list is returned.
        Message message = getMessageWithEntityID(messageEntityID);
        User user = fetchUserWithEntityID(userEntityID);
        if (message == null || user == null) {
            return new ArrayList<>();
        }
        return DaoCore.getDaoSession().queryBuilder(ReadReceiptUserLink.class)
                .where(ReadReceiptUserLinkDao.Properties.MessageId.eq(message.getId()),
                        ReadReceiptUserLinkDao.Properties.UserId.eq(user.getId()))
                .list();
    }

    /**
     * Counts the message's receipt links whose status is any of the given statuses; an unknown
     * message counts 0.
     */
    private long countReceipts(String messageEntityID, MessageSendStatus... statuses) {
        Message message = getMessageWithEntityID(messageEntityID);
        if (message == null) {
            return 0;
        }
        // Statuses become ordinals because the status column stores ints, and the in clause then
        // matches any of them.
        List<Integer> ordinals = new ArrayList<>();
        for (MessageSendStatus status : statuses) {
            ordinals.add(status.ordinal());
        }
        return DaoCore.getDaoSession().queryBuilder(ReadReceiptUserLink.class)
                .where(ReadReceiptUserLinkDao.Properties.MessageId.eq(message.getId()),
                        ReadReceiptUserLinkDao.Properties.Status.in(ordinals))
                .count();
    }

    /** How many users received the message (those who saw it included). */
    public long countDelivered(String messageEntityID) {
        // Seen is included because a seen message was also delivered. Example: receipts Delivered,
        // Seen and Seen give countDelivered 3 and countSeen 2.
        return countReceipts(messageEntityID, MessageSendStatus.Delivered, MessageSendStatus.Seen);
    }

    /** How many users saw the message. */
    public long countSeen(String messageEntityID) {
        return countReceipts(messageEntityID, MessageSendStatus.Seen);
    }

    /** Queues a pull of the thread's messages unless one is already queued. */
    public void queueMessagePull(String threadEntityID, int threadType, Long userId) {
        // The duplicate check matches thread and user only, not threadType, so a second pull for
        // the same thread and user is not queued even with another type.
        long queued = DaoCore.getDaoSession().queryBuilder(MessagePullQueue.class)
                .where(MessagePullQueueDao.Properties.ThreadEntityID.eq(threadEntityID),
                        MessagePullQueueDao.Properties.UserId.eq(userId))
                .count();
        if (queued == 0) {
            MessagePullQueue pull = new MessagePullQueue();
            pull.setThreadEntityID(threadEntityID);
            pull.setThreadType(threadType);
            pull.setUserId(userId);
            DaoCore.createEntity(pull);
        }
    }

    // Contacts

    private QueryBuilder<User> contactsQuery(ConnectionType type) {
        // Users are joined to ContactLink on the link's UserId, and only links owned by the
        // current user count, so a signed-in user is required. A null type means any connection
        // type.
        QueryBuilder<User> builder = DaoCore.getDaoSession().queryBuilder(User.class);
        if (type == null) {
            builder.join(ContactLink.class, ContactLinkDao.Properties.UserId)
                    .where(ContactLinkDao.Properties.LinkOwnerUserDaoId.eq(ChatSDK.currentUser().getId()));
        } else {
            builder.join(ContactLink.class, ContactLinkDao.Properties.UserId)
                    .where(ContactLinkDao.Properties.LinkOwnerUserDaoId.eq(ChatSDK.currentUser().getId()),
                            ContactLinkDao.Properties.Type.eq(type.ordinal()));
        }
        return builder;
    }

    /** The current user's contact with this entity ID, of any connection type. */
    public User getContactByEntityId(String entityID) {
        // Type is not filtered, so a user linked by several types can appear more than once; the
        // first row is taken.
        List<User> list = contactsQuery(null).where(UserDao.Properties.EntityID.eq(entityID)).list();
        return list.isEmpty() ? null : list.get(0);
    }

    /** The current user's contact with this entity ID and connection type. */
    public User getContactByTypeAndEntityId2(ConnectionType type, String entityID) {
        List<User> list = contactsQuery(type).where(UserDao.Properties.EntityID.eq(entityID)).list();
        return list.isEmpty() ? null : list.get(0);
    }

    /** How the user is linked to the current user; null when not at all. */
    public ConnectionType getContactType(Long userID) {
        // With several links, the first one's type is returned; no order is set on the query.
        List<ContactLink> links = DaoCore.getDaoSession().queryBuilder(ContactLink.class)
                .where(ContactLinkDao.Properties.UserId.eq(userID),
                        ContactLinkDao.Properties.LinkOwnerUserDaoId.eq(ChatSDK.currentUser().getId()))
                .list();
        return links.isEmpty() ? null : links.get(0).getConnectionType();
    }

    public void updateContactLink(User user, ConnectionType type) {
        // Goes through the current user, so a signed-in user is required.
        ChatSDK.currentUser().addContact(user, type);
    }

    // Blocked contacts

    public List<BlockedContact> getBlockedContacts() {
        // Only rows owned by the current user are returned.
        return DaoCore.getDaoSession().queryBuilder(BlockedContact.class)
                .where(BlockedContactDao.Properties.LinkOwnerUserDaoId.eq(ChatSDK.currentUser().getId()))
                .list();
    }

    public BlockedContact getBlockedContact(String entityID) {
        // Blocks are looked up by the Jid column, which saveBlockedContact fills with the user's
        // entity ID, so lookups by entity ID and by user agree.
        List<BlockedContact> list = DaoCore.getDaoSession().queryBuilder(BlockedContact.class)
                .where(BlockedContactDao.Properties.Jid.eq(entityID),
                        BlockedContactDao.Properties.LinkOwnerUserDaoId.eq(ChatSDK.currentUser().getId()))
                .list();
        return list.isEmpty() ? null : list.get(0);
    }

    public BlockedContact getBlockedContact(User user) {
        return getBlockedContact(user.getEntityID());
    }

    public void saveBlockedContact(User user) {
        // Inserts only when this owner has no block for the user, so repeated blocks keep a single
        // row.
        if (getBlockedContact(user) == null) {
            BlockedContact blocked = new BlockedContact();
            blocked.setJid(user.getEntityID());
            blocked.setUser(user);
            blocked.setLinkOwnerUserDaoId(ChatSDK.currentUser().getId());
            DaoCore.createEntity(blocked);
        }
    }

    public void removeBlockedContact(User user) {
        BlockedContact blocked = getBlockedContact(user);
        // A user with no block row is left as is.
        if (blocked != null) {
            DaoCore.deleteEntity(blocked);
        }
    }

    // Friend requests

    private List<FriendRequest> requests(String fromEntityID, String toEntityID, boolean pendingOnly) {
        // Each given side is resolved to its row ID. An unknown user becomes -1, which keeps the
        // condition in place, so the query is not widened to every request. A null side is not
        // filtered at all.
        QueryBuilder<FriendRequest> builder = DaoCore.getDaoSession().queryBuilder(FriendRequest.class);
        if (fromEntityID != null) {
            User from = fetchUserWithEntityID(fromEntityID);
            builder.where(FriendRequestDao.Properties.RequestFromId.eq(from != null ? from.getId() : -1L));
        }
        if (toEntityID != null) {
            User to = fetchUserWithEntityID(toEntityID);
            builder.where(FriendRequestDao.Properties.RequestToId.eq(to != null ? to.getId() : -1L));
        }
        if (pendingOnly) {
            builder.where(FriendRequestDao.Properties.Accepted.eq(false));
        }
        // Newest request first, so fetchPendingRequest returns the latest pending one.
        return builder.orderDesc(FriendRequestDao.Properties.CreatedAt).list();
    }

    /** Records a request from the current user to the user. */
    public void saveRequestTo(User user) {
        saveRequest(ChatSDK.currentUser(), user);
    }

    /** Records a request from the user to the current user. */
    public void saveRequestFrom(User user) {
        saveRequest(user, ChatSDK.currentUser());
    }

    private void saveRequest(User from, User to) {
        // Skips the insert while an unanswered request in the same direction exists. An accepted
        // request does not prevent a new one.
        if (fetchPendingRequest(from.getEntityID(), to.getEntityID()) == null) {
            FriendRequest request = new FriendRequest();
            request.setRequestFrom(from);
            request.setRequestTo(to);
            request.setCreatedAt(new Date());
            request.setAccepted(false);
            DaoCore.createEntity(request);
        }
    }

    /** The unanswered request from one user to the other; null when there is none. */
    public FriendRequest fetchPendingRequest(String fromEntityID, String toEntityID) {
        List<FriendRequest> list = requests(fromEntityID, toEntityID, true);
        return list.isEmpty() ? null : list.get(0);
    }

    public List<FriendRequest> fetchReceivedFriendRequests() {
        // Only pending requests addressed to the current user are returned.
        return requests(null, ChatSDK.currentUser().getEntityID(), true);
    }

    public List<FriendRequest> fetchSentFriendRequests() {
        return requests(ChatSDK.currentUser().getEntityID(), null, true);
    }

    /** Marks the pending requests from one user to the other accepted. */
    public void acceptRequest(String fromEntityID, String toEntityID) {
        // Every pending match is updated, so repeated requests in that direction are all accepted.
        // Requests in the other direction stay pending.
        for (FriendRequest request : requests(fromEntityID, toEntityID, true)) {
            request.setAccepted(true);
            DaoCore.updateEntity(request);
        }
    }

    /** Deletes the requests between the two users, in either direction. */
    public void removeRequest(String entityID, String otherEntityID) {
        // Two passes cover both directions, accepted requests included. Example: if A sent to B
        // and B sent to A, removeRequest(A, B) deletes both. A null ID drops that side's filter,
        // so removeRequest(A, null) deletes every request A sent or received.
        for (FriendRequest request : requests(entityID, otherEntityID, false)) {
            DaoCore.deleteEntity(request);
        }
        for (FriendRequest request : requests(otherEntityID, entityID, false)) {
            DaoCore.deleteEntity(request);
        }
    }
}
