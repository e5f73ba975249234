/*
 * Reads and writes the chat app's local database through greenDAO's shared DaoCore.daoSession.
 * Each method builds a query, delete or update, runs it at once and returns entities, counts or
 * flags; the class keeps no state beyond its log tag. Callers use the single instance from
 * shared(), and the class inherits fetchEntityWithEntityID, fetchOrCreateEntityWithEntityID and
 * blockedContacts from StorageManager. Many queries are scoped to ChatSDK.currentUser(), which
 * must be set before they run, and filter on the numeric message type and status codes. Several
 * lookups filter results in memory after a SQL limit, for example checking that media files exist
 * on disk, so they can return fewer rows than the limit.
 */
package com.nortenix.app.kotlin.chat.chatsdk.extension

import android.database.sqlite.SQLiteConstraintException

import co.weldania.core.dao.FriendRequest
import co.weldania.core.dao.FriendRequestDao
import co.weldania.core.dao.ContactLink
import co.weldania.core.dao.ContactLinkDao
import co.weldania.core.dao.DaoCore
import co.weldania.core.dao.DeliveryMarkersQueue
import co.weldania.core.dao.DeliveryMarkersQueueDao
import co.weldania.core.dao.DownloadMediaQueue
import co.weldania.core.dao.DownloadMediaQueueDao
import co.weldania.core.dao.FrequentThreads
import co.weldania.core.dao.FrequentThreadsDao
import co.weldania.core.dao.Merchant
import co.weldania.core.dao.MerchantDao
import co.weldania.core.dao.Message
import co.weldania.core.dao.MessageDao
import co.weldania.core.dao.PendingMessagesQueue
import co.weldania.core.dao.PendingMessagesQueueDao
import co.weldania.core.dao.PhoneContact
import co.weldania.core.dao.PhoneContactDao
import co.weldania.core.dao.PinnedItem
import co.weldania.core.dao.PinnedItemDao
import co.weldania.core.dao.SeenPendingThreads
import co.weldania.core.dao.SeenPendingThreadsDao
import co.weldania.core.dao.Thread
import co.weldania.core.dao.ThreadDao
import co.weldania.core.dao.ThreadMetaValue
import co.weldania.core.dao.ThreadMetaValueDao
import co.weldania.core.dao.User
import co.weldania.core.dao.UserDao
import co.weldania.core.dao.UserMetaValue
import co.weldania.core.dao.UserMetaValueDao
import co.weldania.core.interfaces.ThreadType
import co.weldania.core.session.ChatSDK
import co.weldania.core.session.StorageManager
import co.weldania.core.types.ConnectionType
import co.weldania.core.types.MessageType

import com.nortenix.app.kotlin.chat.bot.model.ChatBot
import com.nortenix.app.kotlin.chat.bot.model.InteractionState
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.UIBaseFileMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.contact.UIContactMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.picture.UIPictureMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.video.UIVideoMessage
import com.nortenix.common.utils.MyTrueTimeRx

import io.reactivex.Completable

import java.io.File
import java.sql.SQLException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.greenrobot.greendao.Property
import org.greenrobot.greendao.query.WhereCondition

import timber.log.Timber

/*
 * Message types are stored as numbers: 0 text, 1 location, 2 image, 3 audio, 4 video, 5 system,
 * 6 sticker, 7 file, 8 custom, 10 link, 11 contact, 12 reply, 14 bot.
 * Send statuses: 1 sending, 3 sent, 5 failed, 6 retry, 7 seen. Contact link type 1 is a friend.
 */
class MyStorageManager : StorageManager()
{
    /**
     * Tag passed to Timber for this class's verbose log lines.
     */
    private val TAG = MyStorageManager::class.java.simpleName

    /**
     * Holds one instance that is created when the companion is initialised, and shared() returns
     * it. The constructor stays public, so other instances can still be made.
     */
    companion object
    {
        private val instance = MyStorageManager()
        fun shared(): MyStorageManager
        {
            return instance
        }
    }

    /**
     * Finds the pinned item whose joinField column equals id. greenDAO's unique() returns null
     * when no row matches and throws when more than one row matches, so the callers below rely on
     * there being at most one pin per user or per thread.
     */
    private fun findPinnedItem(id: Long, joinField: Property): PinnedItem? {
        val queryBuilder = DaoCore.daoSession.queryBuilder(PinnedItem::class.java)
        val eq = joinField.eq(id)
        queryBuilder.where(eq)
        return queryBuilder.unique() as PinnedItem?
    }


    /**
     * Add Pinned Item to Database
     *
     * @param pinnedItem - Pinned Item to add
     */
    fun addPinnedItem(pinnedItem: PinnedItem)
    {
        // The user id is tried first, and the thread id only when userId is null or already
        // pinned. For example, userId 7 already pinned with threadId null ends in the exception.
        // userId 7 already pinned with threadId 12 not yet pinned inserts the item.
        if (pinnedItem.userId != null && findPinnedItem(pinnedItem.userId.toLong(), PinnedItemDao.Properties.UserId) == null)
        {
            DaoCore.daoSession.pinnedItemDao.insertOrReplace(pinnedItem)

        } else if (pinnedItem.threadId != null && findPinnedItem(pinnedItem.threadId.toLong(), PinnedItemDao.Properties.ThreadId) == null) {
            DaoCore.daoSession.pinnedItemDao.insertOrReplace(pinnedItem)
        } else {
            throw RuntimeException("Unable to create pinned item.")
        }
    }

    /**
     * Clears all data
     */
    fun clearAllChatData()
    {
        // Deletes every row of twenty tables in turn, covering contact links, queues, messages,
        // threads, users and their meta values. The calls are separate and none of them is wrapped
        // in a transaction here.
        DaoCore.daoSession.blockedContactDao.deleteAll()
        DaoCore.daoSession.contactLinkDao.deleteAll()
        DaoCore.daoSession.deliveryMarkersQueueDao.deleteAll()
        DaoCore.daoSession.downloadMediaQueueDao.deleteAll()
        DaoCore.daoSession.followerLinkDao.deleteAll()
        DaoCore.daoSession.frequentThreadsDao.deleteAll()
        DaoCore.daoSession.friendRequestDao.deleteAll()
        DaoCore.daoSession.linkedAccountDao.deleteAll()
        DaoCore.daoSession.messageDao.deleteAll()
        DaoCore.daoSession.messagePullQueueDao.deleteAll()
        DaoCore.daoSession.pendingNotificationDao.deleteAll()
        DaoCore.daoSession.phoneContactDao.deleteAll()
        DaoCore.daoSession.pendingMessagesQueueDao.deleteAll()
        DaoCore.daoSession.readReceiptUserLinkDao.deleteAll()
        DaoCore.daoSession.seenPendingThreadsDao.deleteAll()
        DaoCore.daoSession.threadDao.deleteAll()
        DaoCore.daoSession.threadMetaValueDao.deleteAll()
        DaoCore.daoSession.userDao.deleteAll()
        DaoCore.daoSession.userMetaValueDao.deleteAll()
        DaoCore.daoSession.userThreadLinkDao.deleteAll()
    }


    /**
     * Runs the same twenty deleteAll calls as clearAllChatData, so every table is emptied whatever
     * userId is passed.
     */
    fun clearAllChatHistory(userId: Long)
    {
        DaoCore.daoSession.blockedContactDao.deleteAll()
        DaoCore.daoSession.contactLinkDao.deleteAll()
        DaoCore.daoSession.deliveryMarkersQueueDao.deleteAll()
        DaoCore.daoSession.downloadMediaQueueDao.deleteAll()
        DaoCore.daoSession.followerLinkDao.deleteAll()
        DaoCore.daoSession.frequentThreadsDao.deleteAll()
        DaoCore.daoSession.friendRequestDao.deleteAll()
        DaoCore.daoSession.linkedAccountDao.deleteAll()
        DaoCore.daoSession.messageDao.deleteAll()
        DaoCore.daoSession.messagePullQueueDao.deleteAll()
        DaoCore.daoSession.pendingNotificationDao.deleteAll()
        DaoCore.daoSession.phoneContactDao.deleteAll()
        DaoCore.daoSession.pendingMessagesQueueDao.deleteAll()
        DaoCore.daoSession.readReceiptUserLinkDao.deleteAll()
        DaoCore.daoSession.seenPendingThreadsDao.deleteAll()
        DaoCore.daoSession.threadDao.deleteAll()
        DaoCore.daoSession.threadMetaValueDao.deleteAll()
        DaoCore.daoSession.userDao.deleteAll()
        DaoCore.daoSession.userMetaValueDao.deleteAll()
        DaoCore.daoSession.userThreadLinkDao.deleteAll()
    }

    /**
     * All the work happens while the method runs, not when the result is subscribed to. The
     * returned Completable is already complete, so subscribing neither repeats nor delays the
     * deletion.
     */
    fun clearChatHistory(thread: Thread): Completable
    {
        // Each message is deleted on its own through DaoCore.deleteEntity. A thread with no
        // messages goes straight to the thread update.
        for (message in thread.messages)
        {
            DaoCore.deleteEntity(message)
        }

        // Only one-to-one threads are flagged as deleted. Group threads stay listed, with no
        // messages.
        if (thread.type != null && thread.type == ThreadType.Private1to1)
        {
            thread.setDeleted(true)
        }

        // Resetting the cached message list and lastMessageId to 0 stops the thread from pointing
        // at rows that were just removed. getThreadWithUpdatedLastMessage also writes 0 for a
        // thread with no messages.
        thread.messages = null
        thread.lastMessageId = 0L
        // Stores the current true time in milliseconds, as a decimal string, under the
        // "threadPullAfter" meta key. update() then writes the thread row.
        thread.setMetaValue("threadPullAfter", MyTrueTimeRx.now().time.toString())
        thread.update()

        return Completable.complete()
    }

    /**
     * Clears only the phone contact table. Users, contact links and threads stay.
     */
    fun clearPhoneContacts()
    {
        DaoCore.daoSession.phoneContactDao.deleteAll()
    }


    @Throws(SQLException::class)
    fun createContact(phoneContact: PhoneContact?)
    {
        // A null contact does nothing. If the insert breaks a table constraint, such as a clashing
        // unique column, the SQLiteConstraintException is caught and the method returns normally
        // without inserting the row.
        if (phoneContact != null)
        {
            try
            {
                DaoCore.daoSession.phoneContactDao.insert(phoneContact)
            }
            catch (ex: SQLiteConstraintException)
            {
                ex.stackTrace
            }
        }
    }

    /**
     * Removes the messages of this thread whose SessionId is in sessionIds, using one SQL delete
     * instead of deleting entities one by one.
     */
    fun deleteMessagesBySessionIds(thread: Thread, sessionIds: List<String>) {
        val messageQb = DaoCore.daoSession.queryBuilder(Message::class.java)
        val filterBySessionIds = MessageDao.Properties.SessionId.`in`(sessionIds)
        messageQb.where(MessageDao.Properties.ThreadId.eq(thread.id), filterBySessionIds).buildDelete().executeDeleteWithoutDetachingEntities()
        // The bulk delete goes around greenDAO's identity scope, so cached Message objects for the
        // removed rows would stay in memory. Clearing the session drops the cached entities of
        // every DAO, so later reads load fresh rows.
        DaoCore.daoSession.clear()
    }

    /**
     * Returns the thread's messages newest first by created date, optionally only those older than
     * a date and containing a text. Rows without a created date or sender are always left out.
     */
    fun fetchSearchedMessagesForThread(
        threadID: Long,
        limit: Int,
        olderThan: Date?,
        searchText: String?
    ): List<Message> {
        val builder = DaoCore.daoSession
            .queryBuilder(Message::class.java)
            .where(MessageDao.Properties.ThreadId.eq(threadID))

        // The formatted date is used only in the verbose log line below and has no effect on the
        // query.
        val locale = Locale.getDefault()
        val simpleDateFormat = SimpleDateFormat("yyyy MM, dd", locale)
        olderThan?.let { Timber.tag(TAG).v("toDate : %s", simpleDateFormat.format(olderThan)) }

        // Without olderThan the query starts from the newest message. With it, the strict lt
        // comparison leaves out a message created exactly at olderThan, so a page that starts at
        // the oldest message already shown does not repeat it.
        if (olderThan == null) {
            builder.where(MessageDao.Properties.CreatedDate.isNotNull(), MessageDao.Properties.SenderId.isNotNull())
        } else {

            val condition = MessageDao.Properties.CreatedDate.lt(olderThan.time)

            builder.where(
                MessageDao.Properties.CreatedDate.isNotNull(),
                MessageDao.Properties.SenderId.isNotNull(),
                condition
            )
        }

        if (!searchText.isNullOrBlank())
        {
            // The search text is bound as a parameter, never written into the SQL
            val searchStringUpperCase = "%" + searchText.uppercase(Locale.getDefault()) + "%"
            // Both the TEXT column and the pattern are upper-cased, so the match ignores case. For
            // example, "hi" becomes "%HI%" and matches "Hi there". SQLite's UPPER folds only ASCII
            // letters, while the pattern is upper-cased with the default locale. The text is
            // passed as a bound argument.
            builder.where(WhereCondition.StringCondition("UPPER(TEXT) LIKE ?", searchStringUpperCase))
            builder.list()
        }


        builder.orderDesc(MessageDao.Properties.CreatedDate)
        // A limit of -1 means no limit. Any other value caps the result; for example, 20 returns
        // at most the 20 newest matches.
        if (limit != -1)
        {
            builder.limit(limit)
        }

        return builder.list()
    }


    /**
     * All unread messages of one thread, ordered newest first by Date rather than CreatedDate.
     */
    fun fetchUnreadMessages(
        threadID: Long
    ): List<Message> {

        val builder = DaoCore.daoSession.queryBuilder(Message::class.java)
        builder.where(MessageDao.Properties.ThreadId.eq(threadID))
        builder.where(MessageDao.Properties.Read.eq(false))
        builder.orderDesc(MessageDao.Properties.Date)
        return builder.list()
    }

    /**
     * Counts the thread's unread messages of type 3 with a SQL COUNT, without loading any
     * entities.
     */
    fun fetchUnreadPTTMessages(
        threadID: Long
    ): Long {
        return DaoCore.daoSession.queryBuilder(Message::class.java)
            .where(
                MessageDao.Properties.ThreadId.eq(threadID),
                MessageDao.Properties.Read.eq(false),
                MessageDao.Properties.Type.eq(3))
            .count()
    }

    /**
     * Gets a list of all joined groups
     * @return list of all joined groups
     */
    fun getAllJoinedGroups(): List<Thread>
    {
        val queryBuilder = DaoCore.daoSession
            .queryBuilder(Thread::class.java)
        queryBuilder
            .where(ThreadDao.Properties.Deleted.eq(false))

        // The join keeps only threads that have a ThreadMetaValue row with key "member" and value
        // "true". Together with the Deleted check, this defines a joined group. The thread type
        // itself is not checked.
        queryBuilder.join(ThreadMetaValue::class.java, ThreadMetaValueDao.Properties.ThreadId)
            .where(
                ThreadMetaValueDao.Properties.Key.eq("member"),
                ThreadMetaValueDao.Properties.Value.eq(true.toString())
            )

        return queryBuilder.list()
    }


    fun getAllPendingMessages(): List<Message>
    {
        val builder = DaoCore.daoSession.queryBuilder(Message::class.java)
        // Returns the current user's messages that are still sending (status 1) or waiting to
        // retry (status 6), oldest Date first. System messages (type 5) are left out.
        builder.where(
            builder.or(
                MessageDao.Properties.Status.eq(6),
                MessageDao.Properties.Status.eq(1))
        )

        // ChatSDK.currentUser() must be non-null here, because its database id is compared with
        // SenderId.
        builder.where(
            MessageDao.Properties.SenderId.eq(ChatSDK.currentUser().id),
            MessageDao.Properties.Type.notEq(5)
        )

        builder.orderAsc(MessageDao.Properties.Date)
        return builder.list()
    }

    fun getAllSeenPendingThreads(): List<SeenPendingThreads> {
        // Returns every seen-pending row, in no particular order.
        return DaoCore.daoSession.queryBuilder(SeenPendingThreads::class.java).list()
    }

    /**
     * Unread messages across all threads, newest created first. Type 14 messages are left out, as
     * they are in getUnreadThreads.
     */
    fun getAllUnreadMessages(): List<Message> {
        val queryBuilder = DaoCore.daoSession.queryBuilder(Message::class.java)
        queryBuilder.where(MessageDao.Properties.Read.eq(false), MessageDao.Properties.Type.notEq(14))

        queryBuilder.orderDesc(MessageDao.Properties.CreatedDate)

        return queryBuilder.list()
    }

    /**
     * Returns the message with this database id, or null if there is none.
     */
    fun getBotLastMessageById(lastMessageId: Long?): Message? {
        val queryBuilder = DaoCore.daoSession.queryBuilder(Message::class.java)
        queryBuilder.where(MessageDao.Properties.Id.eq(lastMessageId))
        return queryBuilder.list().firstOrNull()
    }


    /**
     * Gets the contact user with the given connection type and entity id
     */
    fun getContactByTypeAndEntityId(connectionType: ConnectionType, entityId: String): User?
    {
        val contactQueryBuilder = DaoCore.daoSession.queryBuilder(ContactLink::class.java)
        // The stored Type is compared with the enum's ordinal, so stored values must follow
        // ConnectionType's declaration order. The join keeps links whose user has this entityId,
        // and the user of the first matching link is returned.
        contactQueryBuilder.where(ContactLinkDao.Properties.Type.eq(connectionType.ordinal))
        contactQueryBuilder.join(ContactLinkDao.Properties.UserId, User::class.java)
            .where(UserDao.Properties.EntityID.eq(entityId))

        val results = contactQueryBuilder.list()
        return results?.firstOrNull()?.user
    }


    /** The latest friend request from one user to the other (by DB id), answered or not; null when none was made. */
    fun requestExists(fromUserId: Long, toUserId: Long): FriendRequest?
    {
        val builder = DaoCore.daoSession.queryBuilder(FriendRequest::class.java)
        builder.where(FriendRequestDao.Properties.RequestFromId.eq(fromUserId), FriendRequestDao.Properties.RequestToId.eq(toUserId))
        return builder.orderDesc(FriendRequestDao.Properties.CreatedAt).limit(1).list().firstOrNull()
    }


    fun getContactConnectionType(userID: Long): ConnectionType?
    {
        val builder = DaoCore.daoSession.queryBuilder(ContactLink::class.java)
        // Returns the type of the first contact link between the current user and userID. It
        // returns null when the current user owns no such link.
        builder.where(ContactLinkDao.Properties.UserId.eq(userID), ContactLinkDao.Properties.LinkOwnerUserDaoId.eq(ChatSDK.currentUser().id))
        val contacts = builder.list()
        return contacts.firstOrNull()?.connectionType
    }


    fun getContacts(
        offset: Int,
        limit: Int
    ): List<PhoneContact>
    {
        val contactQueryBuilder = DaoCore.daoSession.queryBuilder(PhoneContact::class.java)
        // Offset and limit are applied with no ordering, so pages follow the order in which SQLite
        // returns rows.
        contactQueryBuilder.offset(offset)
        contactQueryBuilder.limit(limit)
        return contactQueryBuilder.list()
    }


    fun getDeliveryQueueByEntityID(messageEntityId: String): DeliveryMarkersQueue?
    {
        val builder = DaoCore.daoSession.queryBuilder(DeliveryMarkersQueue::class.java)
        // Finds the delivery marker for a message whose SuccessStatus is not 3 (sent). If several
        // rows match, the first returned row is used.
        builder.where(
            DeliveryMarkersQueueDao.Properties.MessageEntityID.eq(messageEntityId),
            DeliveryMarkersQueueDao.Properties.SuccessStatus.notEq(3)
        )
        return builder.list().firstOrNull()
    }

    fun getDownloadMediaCount(threadID: Long): Long
    {
        val builder = DaoCore.daoSession.queryBuilder(Message::class.java)
        // Counts the thread's media-like messages: types 7, 10, 2 and 4, plus replies whose JSON
        // text holds an image or video replyMessageType. No file check is made, so this count can
        // be larger than what getDownloadMediaOuter returns.
        builder.where(
            MessageDao.Properties.ThreadId.eq(threadID),
            builder.or(
                MessageDao.Properties.Type.eq(7),
                MessageDao.Properties.Type.eq(10),
                MessageDao.Properties.Text.like("%replyMessageType\":\"image%"),
                MessageDao.Properties.Text.like("%replyMessageType\":\"video%"),
                MessageDao.Properties.Type.eq(2),
                MessageDao.Properties.Type.eq(4))

        )

        builder.orderDesc(MessageDao.Properties.CreatedDate)
        return builder.count()
    }

    fun getDownloadMediaOuter(threadID: Long): List<Message>
    {
        val builder = DaoCore.daoSession.queryBuilder(Message::class.java)
        builder.where(
            MessageDao.Properties.ThreadId.eq(threadID),
            builder.or(
                MessageDao.Properties.Text.like("%replyMessageType\":\"image%"),
                MessageDao.Properties.Text.like("%replyMessageType\":\"video%"),
                MessageDao.Properties.Type.eq(2),
                MessageDao.Properties.Type.eq(4))

        )

        // The 50 newest matches are fetched first and filtered afterwards, so the result holds at
        // most 50 messages and often fewer.
        builder.limit(50)

        builder.orderDesc(MessageDao.Properties.CreatedDate)

        return builder.list().filter {
            // Images and videos pass only when the converted local path is non-empty and
            // ChatHelper reports that the attachment exists. The message is converted twice for
            // this check.
            if (!UIBaseFileMessage.convert(it).localPath.isNullOrEmpty() && ChatHelper.checkAttachmentExists(UIBaseFileMessage.convert(it).localPath))
            {
                if (it.type == 2) {
                    return@filter true
                } else if (it.type == 4) {
                    return@filter true
                }
            }

            // Image and video replies pass on their reply type alone, without any check on disk.
            if (it.type == 12 && (it.stringForKey("replyMessageType") == "image" || it.stringForKey("replyMessageType") == "video"))
            {
                return@filter true
            }
            else
            {
                return@filter false
            }
        }.toMutableList()
    }

    fun getFailedDeliveries(messageStatus: Int): List<DeliveryMarkersQueue>?
    {
        Timber.tag(TAG).v("getFailedDeliveriesByThreadEntityId()")
        val builder = DaoCore.daoSession.queryBuilder(DeliveryMarkersQueue::class.java)
        // Returns markers with the given message status whose SuccessStatus is 5 (failed), oldest
        // message date first.
        builder.where(
            DeliveryMarkersQueueDao.Properties.MessageStatus.eq(messageStatus),
            DeliveryMarkersQueueDao.Properties.SuccessStatus.eq(5))
        builder.orderAsc(DeliveryMarkersQueueDao.Properties.MessageDate)
        return builder.list()
    }

    fun getFrequentThreadEntity(threadEntityID: String, creatorEntityID: String, threadType: Int): FrequentThreads?
    {
        val builder = DaoCore.daoSession.queryBuilder(FrequentThreads::class.java)
        // Finds the frequent-thread row for one thread, creator and type; the first row wins if
        // there are several.
        builder.where(
            FrequentThreadsDao.Properties.ThreadEntityId.eq(threadEntityID),
            FrequentThreadsDao.Properties.CreatorEntityId.eq(creatorEntityID),
            FrequentThreadsDao.Properties.Type.eq(threadType)
        )
        return builder.list().firstOrNull()
    }

    fun getFrequentThreadsMatching(type: Int, text: String?, limit: Int): MutableList<Thread>
    {
        //if public thread
        if (ThreadType.isPublic(type))
        {
            throw RuntimeException("Public thread search is not implemented")
        }
        else if (ChatSDK.currentUser() == null)
        {
            // When no user is logged in, the result is empty and no query runs.
            return mutableListOf()
        }

        // Blocked contacts come from the inherited StorageManager list. Their jid values are
        // compared with the frequent threads' ThreadEntityId.
        val blockedContacts = blockedContacts.map { it.jid }


        val builder = DaoCore.daoSession
            .queryBuilder(FrequentThreads::class.java)

        builder
            .where(FrequentThreadsDao.Properties.CreatorEntityId.eq(ChatSDK.currentUser().entityID), FrequentThreadsDao.Properties.ThreadEntityId.notIn(blockedContacts))

        builder
            .orderDesc(FrequentThreadsDao.Properties.Count)

        // The limit is applied in SQL before the name filter and the meta value filter. For
        // example, a limit of 10 where 4 names don't match returns 6 threads.
        builder.limit(limit)

        var list: List<FrequentThreads>

        //if search text
        if (!text.isNullOrBlank())
        {
            list = builder.list().filter {
                // The thread name must contain the text, ignoring case.
                it.thread.name.contains(text, true)
            }
        }
            //no search text
        else
        {
            list = builder.list()
        }

        var threadList = list.map { it.thread }

        // groups must be joined; other threads must not be bot threads
        threadList = threadList.filter {
            // A non-group thread is kept unless its "botThread" meta value is "true". A group is
            // kept only when its "member" meta value is "true".
            if (it.type != ThreadType.PrivateGroup)
                it.metaValueForKey("botThread") == null || it.metaValueForKey("botThread").value != "true"
            else
                it.metaValueForKey("member").value == "true"
        }

        return threadList.toMutableList()
    }

    fun getJoinedGroupByEntityId(threadEntityID: String): Thread?
    {
        val queryBuilder = DaoCore.daoSession
            .queryBuilder(Thread::class.java)
        // Uses the same joined-group test as getAllJoinedGroups, narrowed to one entity id. The
        // first match or null is returned.
        queryBuilder
            .where(ThreadDao.Properties.EntityID.eq(threadEntityID))
            .where(ThreadDao.Properties.Deleted.eq(false))

        queryBuilder.join(ThreadMetaValue::class.java, ThreadMetaValueDao.Properties.ThreadId)
            .where(
                ThreadMetaValueDao.Properties.Key.eq("member"),
                ThreadMetaValueDao.Properties.Value.eq(true.toString())
            )

        val result = queryBuilder.list()
        return result.firstOrNull()
    }

    fun getLastReceivedMessageTime(threadID: Long): Date?
    {
        val builder = DaoCore.daoSession.queryBuilder(Message::class.java)
        // Takes the highest-id message in the thread that was sent by someone other than the
        // current user, and returns its date or null.
        builder.where(MessageDao.Properties.ThreadId.eq(threadID), MessageDao.Properties.SenderId.notEq(ChatSDK.currentUser().id))
        builder.orderDesc(MessageDao.Properties.Id)
        builder.limit(1)
        return builder.list().singleOrNull()?.date
    }

    /**
     * Lists a thread's media by mediaType: 2 covers images and videos, 7 files, and 10 links.
     * startFromMessage pages back to messages created before it. limit caps the SQL result before
     * the in-memory filter.
     */
    fun getMediaForInfoActivity(
        threadID: Long,
        mediaType: Int = 2,
        startFromMessage: Message? = null,
        limit: Int = 12
    ): List<Message>
    {
        val builder = DaoCore.daoSession.queryBuilder(Message::class.java)

        if (mediaType == 2)
        {
            if (startFromMessage != null)
            {
                // The LIKE on "local-path":"__%" needs at least two characters in the stored path,
                // because each underscore matches exactly one character. An empty or one-character
                // path is excluded. The test also applies to replies.
                builder.where(
                    MessageDao.Properties.ThreadId.eq(threadID),
                    MessageDao.Properties.Text.like("%local-path\":\"__%\"%"),
                    MessageDao.Properties.CreatedDate.lt(startFromMessage.createdDate.time),
                    builder.or(
                        MessageDao.Properties.Text.like("%replyMessageType\":\"image%"),
                        MessageDao.Properties.Text.like("%replyMessageType\":\"video%"),
                        MessageDao.Properties.Type.eq(2),
                        MessageDao.Properties.Type.eq(4))
                )
            }
            else
            {
                // Has the same conditions as the branch above, without the date bound. The nested
                // or selects the same four alternatives as listing them flat.
                builder.where(
                    MessageDao.Properties.ThreadId.eq(threadID),
                    MessageDao.Properties.Text.like("%local-path\":\"__%\"%"),
                    builder.or(
                        MessageDao.Properties.Text.like("%replyMessageType\":\"image%"),
                        MessageDao.Properties.Text.like("%replyMessageType\":\"video%"),
                        builder.or(
                            MessageDao.Properties.Type.eq(2),
                            MessageDao.Properties.Type.eq(4)))
                )
            }

            builder.orderDesc(MessageDao.Properties.CreatedDate)
            builder.limit(limit)

            // Images and videos pass only when their local attachment exists.
            return builder.list().filter {
                if (!UIBaseFileMessage.convert(it).localPath.isNullOrEmpty() && ChatHelper.checkAttachmentExists(UIBaseFileMessage.convert(it).localPath))
                {
                    if (it.type == 2) {
                        return@filter true
                    } else if (it.type == 4) {
                        return@filter true
                    }
                }

                // Image and video replies pass on their reply type, without a file check.
                if (it.type == 12 && (it.stringForKey("replyMessageType") == "image" || it.stringForKey("replyMessageType") == "video")) {
                    return@filter true
                } else {
                    return@filter false
                }
            }.toMutableList()
        }
        else
        {
            if (startFromMessage != null && mediaType == 7)
            {
                // Files require a stored local path. startFromMessage.createdDate is read
                // directly, so it must be non-null.
                builder.where(
                    MessageDao.Properties.ThreadId.eq(threadID),
                    MessageDao.Properties.Text.like("%local-path\":\"__%\"%"),
                    MessageDao.Properties.CreatedDate.lt(startFromMessage.createdDate.time),
                    builder.or(
                        MessageDao.Properties.Type.eq(mediaType),
                        MessageDao.Properties.Text.like("%replyMessageType\":\"file\"%")))
            }
            else if (startFromMessage != null && mediaType == 10)
            {
                // Links need no local path, unlike files, so only the date and type or reply-type
                // tests apply.
                builder.where(
                    MessageDao.Properties.ThreadId.eq(threadID),
                    MessageDao.Properties.CreatedDate.lt(startFromMessage.createdDate.time),
                    builder.or(
                        MessageDao.Properties.Text.like("%replyMessageType\":\"link\"%"),
                        MessageDao.Properties.Type.eq(mediaType)))
            }
            else if (startFromMessage == null && mediaType == 7)
            {
                builder.where(
                    MessageDao.Properties.ThreadId.eq(threadID),
                    MessageDao.Properties.Text.like("%local-path\":\"__%\"%"),
                    builder.or(
                        MessageDao.Properties.Type.eq(mediaType),
                        MessageDao.Properties.Text.like("%replyMessageType\":\"file\"%")))
            }
            else if (startFromMessage == null && mediaType == 10)
            {
                builder.where(
                    MessageDao.Properties.ThreadId.eq(threadID),
                    builder.or(
                        MessageDao.Properties.Text.like("%replyMessageType\":\"link\"%"),
                        MessageDao.Properties.Type.eq(mediaType)))
            }

            // When mediaType is neither 7 nor 10, no where condition has been added in this
            // branch. Only the ordering, the limit and the filter below then apply.
            builder.orderDesc(MessageDao.Properties.CreatedDate)
            builder.limit(limit)

            return builder.list().filter {
                // Files pass only when their local attachment exists. Links (type 10) and file or
                // link replies pass as stored.
                if (it.type == 7 && !UIBaseFileMessage.convert(it).localPath.isNullOrEmpty() && ChatHelper.checkAttachmentExists(UIBaseFileMessage.convert(it).localPath))
                {
                    return@filter true
                }

                if (it.type == 10) {
                    return@filter true
                } else if (it.type == 12 && (it.stringForKey("replyMessageType") == "file" || it.stringForKey("replyMessageType") == "link")) {
                    return@filter true
                } else {
                    return@filter false
                }
            }.toMutableList()
        }
    }

    /**
     * Gets the image and video messages of a thread whose file exists locally
     * @param type - 1 for messages up to the given date, 3 for up to 20 messages after it
     */
    fun getMediaList(
        date: Long?,
        threadId: Long,
        type: Int
    ): List<Message>
    {
        val msgQueryBuilder = DaoCore.daoSession.queryBuilder(Message::class.java)
        // Type 1 returns the messages dated at or before date, oldest first. Type 3 returns up to
        // 20 messages dated after it, with no explicit order. Any other value adds no condition,
        // so the filter alone decides.
        when (type)
        {
            1 ->
                msgQueryBuilder
                    .where(
                        MessageDao.Properties.ThreadId.eq(threadId),
                        MessageDao.Properties.Date.le(date),
                        msgQueryBuilder.or(
                            MessageDao.Properties.Type.eq(2),
                            MessageDao.Properties.Type.eq(4),
                            MessageDao.Properties.Type.eq(12))
                    )
                    .orderAsc(MessageDao.Properties.Date)

            3 ->
                msgQueryBuilder
                    .where(
                        MessageDao.Properties.ThreadId.eq(threadId),
                        MessageDao.Properties.Date.gt(date),
                        msgQueryBuilder.or(
                            MessageDao.Properties.Type.eq(2),
                            MessageDao.Properties.Type.eq(4),
                            MessageDao.Properties.Type.eq(12))
                    )
                    .limit(20)
        }

        return msgQueryBuilder.list().filter {
            when {
                // In Kotlin, && binds tighter than ||, so this reads "type 2, or type 12 with an
                // image reply". The video case below reads the same way for type 4.
                it.type == 2 || it.type == 12 && it.stringForKey(
                    "replyMessageType"
                ) == "image" -> {
                    // The message is kept only when its converted local path is non-blank and
                    // File.exists finds the file on disk.
                    !UIPictureMessage.convert(it).localPath.isNullOrBlank() && File(
                        UIPictureMessage.convert(it).localPath).exists()
                }
                it.type == 4 || it.type == 12 && it.stringForKey(
                    "replyMessageType"
                ) == "video" -> {
                    !UIVideoMessage.convert(it).localPath.isNullOrBlank() && File(
                        UIVideoMessage.convert(it).localPath).exists()
                }
                else -> {
                    false
                }
            }
        }.toMutableList()
    }

    fun getMerchantBot(botEntityId: String): Merchant?
    {
        val builder = DaoCore.daoSession.queryBuilder(Merchant::class.java)
        builder.where(MerchantDao.Properties.EntityId.eq(botEntityId))
        // unique() returns null for an unknown bot and throws if two merchants share the entity
        // id.
        return builder.unique() as Merchant?
    }

    fun getMessageByEntityId(entityId: String): Message?
    {
        val queryBuilder = DaoCore.daoSession.queryBuilder(Message::class.java)
        // Returns the first message with this entity id, or null.
        queryBuilder.where(MessageDao.Properties.EntityID.eq(entityId))
        val messages = queryBuilder.list()
        return if (messages.size > 0)
            messages[0]
        else null
    }

    fun getMessagePositionFromBottom(messageID: Long, threadID: Long): Int
    {
        val queryBuilder = DaoCore.daoSession.queryBuilder(Message::class.java)
        // Counts the thread's messages with a larger database id, which gives the position of the
        // message counted from the bottom. The newest message gives 0 and the one before it gives
        // 1.
        queryBuilder.where(   MessageDao.Properties.Id.gt(messageID),
            MessageDao.Properties.ThreadId.eq(threadID))

        return queryBuilder.buildCount().count().toInt()
    }

    fun getMessagesAfter(threadID: Long, dateAfter: Date): MutableList<Message>
    {
        val builder = DaoCore.daoSession.queryBuilder(Message::class.java)

        // The or of gt and eq means Date is at or after dateAfter. Results are sorted by
        // CreatedDate, not by the Date column that was filtered.
        builder.where(
            MessageDao.Properties.ThreadId.eq(threadID),
            MessageDao.Properties.Date.isNotNull(),
            builder.or(MessageDao.Properties.Date.gt(dateAfter.time), MessageDao.Properties.Date.eq(dateAfter.time))
        )

        builder.orderAsc(MessageDao.Properties.CreatedDate)

        return builder.list()
    }

    fun getNorteNixContacts(start: Int = 0, count: Int = 0): List<User>
    {
        val builder = DaoCore.daoSession.queryBuilder(User::class.java)

        // Friends are users with a type 1 contact link owned by the current user, sorted by alias.
        // A count of 0 means no limit and a start of 0 means no offset.
        builder.join(ContactLink::class.java, ContactLinkDao.Properties.UserId).where(
            ContactLinkDao.Properties.LinkOwnerUserDaoId.eq(ChatSDK.currentUser().id),
            ContactLinkDao.Properties.Type.eq(1))

        builder.orderAsc(UserDao.Properties.Alias)

        if (count > 0)
        {
            builder.limit(count)
        }

        if (start > 0)
        {
            builder.offset(start)
        }

        return builder.list()
    }

    fun getNonFailedPendingMessages(messageType: Int): MutableList<PendingMessagesQueue>?
    {
        Timber.tag(TAG).v("getPendingMessageByType()")
        Timber.tag(TAG).v("type : " + messageType)
        val builder = DaoCore.daoSession.queryBuilder(PendingMessagesQueue::class.java)
        // Returns queue rows of this message type whose MessageStatus is not 5 (failed).
        builder.where(PendingMessagesQueueDao.Properties.MessageType.eq(messageType))

        builder.where(PendingMessagesQueueDao.Properties.MessageStatus.notEq(5))

        return builder.list()
    }

    fun getPendingDeliveriesByThreadEntityId(messageStatus: Int, threadEntityID: String, messageType: MessageType?, time: Long): List<DeliveryMarkersQueue>
    {
        Timber.tag(TAG).v("getPendingDeliveriesByThreadEntityId() , time: %s", time)
        val builder = DaoCore.daoSession.queryBuilder(DeliveryMarkersQueue::class.java)
        // The bound time + 1000 also takes markers up to 999 ms after time. For example, time 5000
        // matches a MessageDate up to 5999.
        builder.where(
            DeliveryMarkersQueueDao.Properties.MessageStatus.eq(messageStatus),
            DeliveryMarkersQueueDao.Properties.ThreadEntityID.eq(threadEntityID),
            DeliveryMarkersQueueDao.Properties.MessageDate.lt(time + 1000))

        // A null messageType returns markers of every type. Otherwise the enum's ordinal is
        // compared with the stored column.
        if (messageType != null)
        {
            builder.where(DeliveryMarkersQueueDao.Properties.MessageType.eq(messageType.ordinal))
        }

        builder.orderAsc(DeliveryMarkersQueueDao.Properties.MessageDate)
        return builder.list()
    }

    fun getPendingDeliveryMarkersforPTT(messageStatus: Int): List<DeliveryMarkersQueue>?
    {
        Timber.tag(TAG).v("getPendingDeliveryMarkers()")
        val builder = DaoCore.daoSession.queryBuilder(DeliveryMarkersQueue::class.java)
        // Returns markers with the given status for type 3 messages, oldest first.
        builder.where(
            DeliveryMarkersQueueDao.Properties.MessageStatus.eq(messageStatus),
            DeliveryMarkersQueueDao.Properties.MessageType.eq(3))
        builder.orderAsc(DeliveryMarkersQueueDao.Properties.MessageDate)
        return builder.list()
    }

    fun getPendingMediaByType(messageType: Int): MutableList<DownloadMediaQueue>?
    {
        Timber.tag(TAG).v("getPendingMessageByType()")
        Timber.tag(TAG).v("type : " + messageType)
        val builder = DaoCore.daoSession.queryBuilder(DownloadMediaQueue::class.java)
        // Returns the download queue rows of this type, in no particular order.
        builder.where(DownloadMediaQueueDao.Properties.MessageType.eq(messageType))
        return builder.list()
    }

    fun getPendingMediaMessages(): List<Message>
    {
        val queryBuilder = DaoCore.daoSession.queryBuilder(Message::class.java)
        // Returns the current user's media messages (types 3, 4, 2, 7) still sending or waiting to
        // retry, oldest Date first. hasPendingMediaMessages uses the same type and status sets.
        queryBuilder.where(
            queryBuilder.or(
                MessageDao.Properties.Type.eq(3),
                MessageDao.Properties.Type.eq(4),
                MessageDao.Properties.Type.eq(2),
                MessageDao.Properties.Type.eq(7))
        )
            .where(
                queryBuilder.or(
                    MessageDao.Properties.Status.eq(6),
                    MessageDao.Properties.Status.eq(1)),
                MessageDao.Properties.SenderId.eq(ChatSDK.currentUser().id),
            )

        queryBuilder.orderAsc(MessageDao.Properties.Date)

        return queryBuilder.list()
    }

    fun getPendingMessagesByType(messageType: Int): MutableList<PendingMessagesQueue>?
    {
        Timber.tag(TAG).v("getPendingMessageByType()")
        Timber.tag(TAG).v("type : " + messageType)
        val builder = DaoCore.daoSession.queryBuilder(PendingMessagesQueue::class.java)
        // Unlike getNonFailedPendingMessages, failed rows are included.
        builder.where(PendingMessagesQueueDao.Properties.MessageType.eq(messageType))

        return builder.list()
    }

    fun getPendingNonFailingDeliveryMarkers(messageStatus: Int): MutableList<DeliveryMarkersQueue>?
    {
        Timber.tag(TAG).v("getPendingDeliveryMarkers()")
        Timber.tag(TAG).v("messageStatus : " + messageStatus)
        val builder = DaoCore.daoSession.queryBuilder(DeliveryMarkersQueue::class.java)
        builder.where(DeliveryMarkersQueueDao.Properties.MessageStatus.eq(messageStatus))

        // Both conditions are joined with AND, so only rows with SuccessStatus 6 and the given
        // MessageStatus are returned.
        builder.where(DeliveryMarkersQueueDao.Properties.SuccessStatus.notEq(5))
        builder.where(DeliveryMarkersQueueDao.Properties.SuccessStatus.eq(6))

        return builder.list()
    }

    fun getPendingNonSeenMessages(): List<Message>
    {
        val queryBuilder = DaoCore.daoSession.queryBuilder(Message::class.java)
        // Returns incoming messages whose status is not 7 (seen). SQL <> also drops rows whose
        // Status is NULL.
        queryBuilder.where(
            MessageDao.Properties.Status.notEq(7),
            MessageDao.Properties.SenderId.notEq(ChatSDK.currentUser().id),
        )

        queryBuilder.orderAsc(MessageDao.Properties.Date)

        return queryBuilder.list()
    }

    fun getPendingTextMessages(): List<Message>
    {
        val queryBuilder = DaoCore.daoSession.queryBuilder(Message::class.java)
        // Returns the current user's text-like messages (types 0, 10, 1, 11, 8, 12, 6) still
        // sending or waiting to retry, oldest first. hasPendingTextMessages checks the same sets.
        queryBuilder.where(
            queryBuilder.or(
                MessageDao.Properties.Type.eq(0),
                MessageDao.Properties.Type.eq(10),
                MessageDao.Properties.Type.eq(1),
                MessageDao.Properties.Type.eq(11),
                MessageDao.Properties.Type.eq(8),
                MessageDao.Properties.Type.eq(12),
                MessageDao.Properties.Type.eq(6))
        )
            .where(
                queryBuilder.or(
                    MessageDao.Properties.Status.eq(6),
                    MessageDao.Properties.Status.eq(1)),
                MessageDao.Properties.SenderId.eq(ChatSDK.currentUser().id),
            )

        queryBuilder.orderAsc(MessageDao.Properties.Date)

        return queryBuilder.list()
    }

    fun getPhoneContacts(start: Int = 0, count: Int = 0): MutableList<PhoneContact>
    {
        val builder = DaoCore.daoSession.queryBuilder(PhoneContact::class.java)
        // Phone contacts that are not yet tied to an entity id, sorted by name. The limit applies
        // only when count > 0 and the offset only when start > 0.
        builder.where(PhoneContactDao.Properties.EntityID.isNull())

        if (count > 0)
        {
            builder.limit(count)
        }

        if (start > 0)
        {
            builder.offset(start)
        }

        builder.orderAsc(PhoneContactDao.Properties.Name)

        return builder.list()
    }

    /**
     * Fetches a list of phone contacts by phone number from the db
     * @param phoneContact - phone numbers of the contacts to fetch
     * @return list of user contacts from db
     */
    fun getPhoneContactsByNumbers(phoneContact: List<String>): MutableList<PhoneContact>
    {
        val builder = DaoCore.daoSession.queryBuilder(PhoneContact::class.java)
        // Returns the contacts whose Phone equals one of the given numbers exactly. Numbers with
        // no row are skipped.
        builder.where(PhoneContactDao.Properties.Phone.`in`(phoneContact))
        return builder.list()
    }

    /**
     * Fetches a list of phone contacts without an entity id matching a search string
     * @param text - search string to match name to
     * @return list of phone contacts
     */
    fun getPhoneContactsMatching(text: String): List<PhoneContact>
    {
        val builder = DaoCore.daoSession.queryBuilder(PhoneContact::class.java)
        // SQLite's LIKE already ignores case for ASCII letters, so lower-casing the text mainly
        // matters outside ASCII.
        builder.where(PhoneContactDao.Properties.EntityID.isNull(),
            //filter the contacts by their names to match search string
            PhoneContactDao.Properties.Name.like("%${text.lowercase(Locale.getDefault())}%"))
        builder.orderAsc(PhoneContactDao.Properties.Name)
        return builder.list()
    }

    fun getPinnedItems(limit: Int? = null): MutableList<PinnedItem>
    {
        val builder = DaoCore.daoSession.queryBuilder(PinnedItem::class.java)

        // A null limit means 50. No ordering is set, so which 50 items come back depends on
        // SQLite.
        builder.limit(limit ?: 50)

        return builder.list()
    }


    /**
     * Will pull all the users created 1-1 group threads and group threads
     *
     * @return it will return list of created 1-1 private chats and group's
     */
    fun getPrivateThreadsForCurrentUser(): MutableList<Thread>
    {
        val builder = DaoCore.daoSession.queryBuilder(Thread::class.java)

        // Returns the current user's non-deleted one-to-one and group threads, highest
        // LastMessageId first.
        builder.where(ThreadDao.Properties.CreatorEntityId.eq(ChatSDK.currentUser().entityID),
            builder.or(ThreadDao.Properties.Type.eq(ThreadType.Private1to1),
            ThreadDao.Properties.Type.eq(ThreadType.PrivateGroup)),
            ThreadDao.Properties.Deleted.eq(false))

        builder.orderDesc(ThreadDao.Properties.LastMessageId)

        return builder.list()
    }

    fun getRecentMessages(threadID: Long, maxCount: Int = 50): List<Message>
    {
        val builder = DaoCore.daoSession.queryBuilder(Message::class.java)
        // The newest maxCount messages by database id, newest first.
        builder.where(MessageDao.Properties.ThreadId.eq(threadID))
        builder.orderDesc(MessageDao.Properties.Id)
        builder.limit(maxCount)
        return builder.list()
    }

    /**
     * Will pull the recent threads, leaving out the three most frequent ones and blocked contacts
     *
     * @param text optional name to match
     * @return joined groups and other non-bot threads whose user has a nortenix id
     */
    fun getRecentThreadsMatching(type: Int, text: String?): MutableList<Thread?>?
    {
        // Blocked contacts are compared by jid with the thread entity ids below.
        val blockedContacts = blockedContacts.map { it.jid }


        // Takes the current user's three highest-Count frequent threads. Their entity ids are
        // excluded from the recent list.
        val pendingBuilder = DaoCore.daoSession.queryBuilder(FrequentThreads::class.java)
        pendingBuilder.where(FrequentThreadsDao.Properties.CreatorEntityId.eq(ChatSDK.currentUser().entityID))
        pendingBuilder.orderDesc(FrequentThreadsDao.Properties.Count)

        pendingBuilder.limit(3)

        val pendingList = pendingBuilder.list().map { it.threadEntityId }

        val builder = DaoCore.daoSession.queryBuilder(Thread::class.java)

        builder
            .where(ThreadDao.Properties.CreatorEntityId.eq(ChatSDK.currentUser().entityID), ThreadDao.Properties.EntityID.notIn(pendingList),
                ThreadDao.Properties.EntityID.notIn(blockedContacts))

        if (!text.isNullOrBlank())
        {

            // The name is lower-cased with Locale.US, as in the other name searches in this class.
            builder.where(ThreadDao.Properties.Name.like("%" + text.lowercase(Locale.US) + "%"))
        }

        builder.orderDesc(ThreadDao.Properties.LastMessageId)

        var threadList: List<Thread> = builder.list()

        // For non-group threads, otherUser() must return a user, because its nortenixID is read.
        threadList = threadList.filter {
            // Groups need a "member" meta value of "true". Other threads are dropped if marked as
            // bot threads or if the other user has no nortenix id.
            if (it.type != ThreadType.PrivateGroup)
                (it.metaValueForKey("botThread") == null || it.metaValueForKey("botThread").value != "true")
                        && it.otherUser().nortenixID != null
            else
                it.metaValueForKey("member").value == "true"
        }

        return threadList.toMutableList()
    }

    fun getSeenPendingByEntityID(threadEntityID: String): SeenPendingThreads?
    {
        val builder = DaoCore.daoSession.queryBuilder(SeenPendingThreads::class.java)
        // Returns the first seen-pending row for the thread entity id, or null.
        builder.where(SeenPendingThreadsDao.Properties.ThreadEntityID.eq(threadEntityID))
        return builder.list().firstOrNull()
    }

    /**
     * Fetch the thread again with the updated last message ID
     * @param thread - thread to get updated values from
     * @return updated thread
     */
    fun getThreadWithUpdatedLastMessage(thread: Thread): Thread
    {
        //get the thread's last message
        val lastMessage = DaoCore.daoSession
            .queryBuilder(Message::class.java)
            .where(MessageDao.Properties.ThreadId.eq(thread.id))
            .orderDesc(MessageDao.Properties.Id)
            .limit(1)
            .list()
            .singleOrNull()

        //update the thread
        thread.lastMessageId = lastMessage?.id ?: 0L
        // Writes the new lastMessageId, which is 0 when the thread has no messages. Detaching
        // removes the thread from the identity scope, so the query below builds a new Thread
        // object from the stored row instead of returning the same instance. uniqueOrThrow throws
        // if the row no longer exists.
        thread.update()
        DaoCore.daoSession.threadDao.detach(thread)
        //return latest fetch from its threadDao
        return DaoCore.daoSession
            .queryBuilder(Thread::class.java)
            .where(ThreadDao.Properties.Id.eq(thread.id))
            .build()
            .uniqueOrThrow()
    }

    fun getThreadsForAllAccounts(): MutableList<Thread>
    {
        // Every thread in the table, whatever its creator, with no ordering.
        val queryBuilder = DaoCore.daoSession
            .queryBuilder(Thread::class.java)
        return queryBuilder
            .list()
    }

    fun getThreadsForCurrentUser(type: Int): List<Thread>
    {
        val builder = DaoCore.daoSession.queryBuilder(Thread::class.java)
        // Returns the current user's non-deleted threads of one type, highest LastMessageId first.
        builder.where(ThreadDao.Properties.CreatorEntityId.eq(ChatSDK.currentUser().entityID), ThreadDao.Properties.Type.eq(type), ThreadDao.Properties.Deleted.eq(false))
        builder.orderDesc(ThreadDao.Properties.LastMessageId)

        return builder.list()
    }

    fun getThreadsForCurrentUserPaginated(page: Int = 0, pageSize: Int = 0): List<Thread>?
    {
        val builder = DaoCore.daoSession.queryBuilder(Thread::class.java)
        // Leaves out any thread whose entity id equals the current user's own entity id. Other
        // than that, it matches getPrivateThreadsForCurrentUser.
        builder.where(ThreadDao.Properties.EntityID.notEq(ChatSDK.currentUser().entityID),
            ThreadDao.Properties.CreatorEntityId.eq(ChatSDK.currentUser().entityID),
            builder.or(ThreadDao.Properties.Type.eq(ThreadType.Private1to1), ThreadDao.Properties.Type.eq(ThreadType.PrivateGroup)),
            ThreadDao.Properties.Deleted.eq(false))
        builder.orderDesc(ThreadDao.Properties.LastMessageId)

        // The offset is page * pageSize. For example, page 2 with size 20 skips 40 threads and
        // returns the next 20. Page 0 starts at the top.
        if (page > 0)
        {
            builder.offset(page * pageSize)
        }

        if (pageSize > 0)
        {
            builder.limit(pageSize)
        }

        return builder.list()
    }

    /**
     * Fetch Threads with given EntityIds.
     *
     * @param entityIds - List of entity ids
     * @return List of threads
     */
    fun getThreadsWithEntityIds(entityIds: List<String>): List<Thread>
    {
        val queryBuilder = DaoCore.daoSession
            .queryBuilder(Thread::class.java)
        // Only threads created by the current user are returned, even when other threads share
        // these entity ids.
        queryBuilder
            .where(ThreadDao.Properties.EntityID.`in`(entityIds), ThreadDao.Properties.CreatorEntityId.eq(ChatSDK.currentUser().entityID))

        return queryBuilder.list()
    }

    fun getUnProcessedPhoneContacts(start: Int = 0, count: Int = 0): MutableList<PhoneContact>
    {
        val builder = DaoCore.daoSession.queryBuilder(PhoneContact::class.java)
        // Returns contacts not yet processed, in RawId order, so a run of calls with growing start
        // walks them in a stable order.
        builder.where(PhoneContactDao.Properties.Processed.eq(false))

        if (start > 0)
        {
            builder.offset(start)
        }

        if (count > 0)
        {
            builder.limit(count)
        }

        builder.orderAsc(PhoneContactDao.Properties.RawId)

        return builder.list()
    }

    fun getUnreadMessages(threadID: Long): MutableList<Message>
    {
        val builder = DaoCore.daoSession.queryBuilder(Message::class.java)
        // Unread messages of one thread, oldest created first.
        builder.where(MessageDao.Properties.Read.eq(false))
        builder.where(MessageDao.Properties.ThreadId.eq(threadID))
        builder.orderAsc(MessageDao.Properties.CreatedDate)
        return builder.list()
    }

    fun getUnreadMessagesCount(threadID: Long): Int
    {
        val builder = DaoCore.daoSession.queryBuilder(Message::class.java)
        builder.where(MessageDao.Properties.ThreadId.eq(threadID))
        builder.where(MessageDao.Properties.Read.eq(false))
        builder.orderAsc(MessageDao.Properties.CreatedDate)
        // Loads every unread row of the thread and returns how many there are. The ordering has no
        // effect on the count.
        return builder.list().size
    }

    fun getUnreadMessagesDesc(threadID: Long): List<Message>
    {
        val builder = DaoCore.daoSession.queryBuilder(Message::class.java)
        // The same rows as getUnreadMessages, newest first.
        builder.where(MessageDao.Properties.Read.eq(false))
        builder.where(MessageDao.Properties.ThreadId.eq(threadID))
        builder.orderDesc(MessageDao.Properties.CreatedDate)
        return builder.list()
    }

    fun getUnreadThreadCount(): Int {
        val builder = DaoCore.daoSession.queryBuilder(Message::class.java)
        // The raw condition is added to the WHERE clause, so the SQL groups unread messages by
        // THREAD_ID and returns one row per thread. The list size is therefore the number of
        // threads with unread messages. Type 14 messages are counted here, unlike in
        // getUnreadThreads.
        builder.where(WhereCondition.StringCondition("READ = 0 GROUP BY THREAD_ID"))
        return builder.list().size
    }

    fun getUnreadThreads(): List<Thread?>?
    {
        val queryBuilder = DaoCore.daoSession.queryBuilder(Message::class.java)
        // Messages come newest first, which sets the order of the threads built below.
        queryBuilder.where(MessageDao.Properties.Read.eq(false), MessageDao.Properties.Type.notEq(14))
        queryBuilder.orderDesc(MessageDao.Properties.CreatedDate)
        val result = queryBuilder.list()

        // mutableMapOf keeps insertion order. Each thread keeps the position of its first message,
        // which is its newest unread one, and later messages only overwrite the value. For
        // example, unread messages in threads A, B, A give [A, B].
        val threadMap: MutableMap<String, Thread> = mutableMapOf()

        result?.let {
            for (message in it)
            {
                // Messages whose thread can't be resolved are skipped.
                if (message.thread != null)
                {
                    threadMap[message.thread.entityID] = message.thread
                }
            }
        }

        val threadList = arrayListOf<Thread>()

        for (key in threadMap.keys)
        {
            threadList.add(threadMap[key]!!)
        }

        return threadList
    }

    fun getUnreadVoiceThreadCount(): Int {
        val builder = DaoCore.daoSession.queryBuilder(Message::class.java)
        // Counts threads that have unread type 3 messages. SQLite compares the integer TYPE column
        // with '3' as a number.
        builder.where(WhereCondition.StringCondition("READ = 0 AND TYPE='3' GROUP BY THREAD_ID"))
        return builder.list().size
    }

    /**
     * Gets the user from the db by its nayapayid meta data
     * @param nortenixID - the nortenix id of the user
     * @return the user whose nortenix id matches
     */
    fun getUserByNortenixId(nortenixID: String): User?
    {
        val builder = DaoCore.daoSession.queryBuilder(UserMetaValue::class.java)
        builder.where(UserMetaValueDao.Properties.Key.eq("nortenixId"), UserMetaValueDao.Properties.Value.eq(nortenixID))
        val result = builder.list()
        // The first user whose "nortenixId" meta value equals the given id exactly.
        return result?.firstOrNull()?.user
    }

    /**
     * Lists the current user's friends with no thread of their own, optionally matching an alias.
     * The top three frequent threads, blocked contacts and the current user are left out.
     */
    fun getUsersWithoutThreadsMatching(text: String?): List<User>
    {
        val blockedContacts = blockedContacts.map { it.jid }

        val pendingBuilder = DaoCore.daoSession.queryBuilder(FrequentThreads::class.java)
        pendingBuilder.where(FrequentThreadsDao.Properties.CreatorEntityId.eq(ChatSDK.currentUser().entityID))
        pendingBuilder.orderDesc(FrequentThreadsDao.Properties.Count)

        pendingBuilder.limit(3)

        val pendingList = pendingBuilder.list().map { it.threadEntityId }

        val threadBuilder = DaoCore.daoSession.queryBuilder(Thread::class.java)
        // Collects the entity ids of the threads the current user created, apart from the top
        // three. Those three are excluded separately below.
        threadBuilder.where(ThreadDao.Properties.CreatorEntityId.eq(ChatSDK.currentUser().entityID) , ThreadDao.Properties.EntityID.notIn(pendingList))

        val threadList = threadBuilder.list().map { it.entityID }


        val builder = DaoCore.daoSession.queryBuilder(User::class.java)

        builder.join(ContactLink::class.java, ContactLinkDao.Properties.UserId).where(
            ContactLinkDao.Properties.LinkOwnerUserDaoId.eq(ChatSDK.currentUser().id),
            ContactLinkDao.Properties.Type.eq(1))

        // User entity ids are compared directly with thread entity ids and with blocked jids.
        builder.where(UserDao.Properties.EntityID.notIn(pendingList), UserDao.Properties.EntityID.notIn(threadList), UserDao.Properties.EntityID.notIn(blockedContacts))
        if (!text.isNullOrBlank())
        {

            builder.where(UserDao.Properties.Alias.like("%" + text.lowercase(Locale.US) + "%"))
        }

        builder.where(UserDao.Properties.Id.notEq(ChatSDK.currentUser().id))

        builder.orderAsc(UserDao.Properties.Alias)

        return builder.list()
    }

    fun getVoiceRecentThreads(): List<Message> {
        val queryBuilder = DaoCore.daoSession.queryBuilder(Message::class.java)
        // The raw GROUP BY returns one type 3 message per thread, ordered by date, newest first.
        // SQLite chooses which message stands for each thread.
        queryBuilder.where(WhereCondition.StringCondition("TYPE='3' GROUP BY THREAD_ID"))

        queryBuilder.orderDesc(
            MessageDao.Properties.Date
        )

        return queryBuilder.list()
    }

    fun hasPendingDeliveryMarkers(): Boolean
    {
        Timber.tag(TAG).v("getPendingDeliveryMarkers()")
        val builder = DaoCore.daoSession.queryBuilder(DeliveryMarkersQueue::class.java)
        // True when at least one marker has SuccessStatus 6. The ordering has no effect on the
        // answer.
        builder.where(DeliveryMarkersQueueDao.Properties.SuccessStatus.eq(6))
        builder.orderDesc(DeliveryMarkersQueueDao.Properties.MessageDate)

        return builder.list().size > 0
    }

    fun hasPendingMediaMessages(currentMessage: Message): Boolean
    {
        val builder = DaoCore.daoSession.queryBuilder(Message::class.java)
        // Checks for pending media from any sender, not only the current user. The given message
        // is excluded by entity id, and a SQL COUNT gives the answer.
        builder.where(
            builder.or(
                MessageDao.Properties.Type.eq(3),
                MessageDao.Properties.Type.eq(4),
                MessageDao.Properties.Type.eq(2),
                MessageDao.Properties.Type.eq(7))
        )
            .where(
                builder.or(
                    MessageDao.Properties.Status.eq(1),
                    MessageDao.Properties.Status.eq(6)),
                MessageDao.Properties.EntityID.notEq(currentMessage.entityID)
            )
        return builder.count() > 0
    }

    fun hasPendingTextMessages(currentMessage: Message): Boolean
    {
        val builder = DaoCore.daoSession.queryBuilder(Message::class.java)
        // Works like hasPendingMediaMessages, but for the text-like types.
        builder.where(
            builder.or(
                MessageDao.Properties.Type.eq(0),
                MessageDao.Properties.Type.eq(10),
                MessageDao.Properties.Type.eq(1),
                MessageDao.Properties.Type.eq(11),
                MessageDao.Properties.Type.eq(8),
                MessageDao.Properties.Type.eq(12),
                MessageDao.Properties.Type.eq(6))
        )
            .where(
                builder.or(
                    MessageDao.Properties.Status.eq(1),
                    MessageDao.Properties.Status.eq(6)),
                MessageDao.Properties.EntityID.notEq(currentMessage.entityID)
            )
        return builder.count() > 0
    }

    fun loadBotMessages(lastSessionStartTime: Long?, timeBefore: Long?, threadId: Long): List<Message>
    {
        val builder = DaoCore.daoSession.queryBuilder(Message::class.java)
        // The subquery picks the session ids of the 30 newest sessions that started before
        // timeBefore, or of 15 sessions when lastSessionStartTime is given. The numbers are
        // written straight into the SQL text. The subquery spans every thread, and the outer query
        // keeps only this thread's messages.
        val filter =
            if (lastSessionStartTime == null) WhereCondition.StringCondition("SESSION_ID IN(SELECT SESSION_ID FROM MESSAGE WHERE SESSION_START_DATE < " + timeBefore + " GROUP BY SESSION_ID ORDER BY SESSION_START_DATE DESC LIMIT 30)")
            else WhereCondition.StringCondition("SESSION_ID IN(SELECT SESSION_ID FROM MESSAGE WHERE SESSION_START_DATE < " + lastSessionStartTime + " GROUP BY SESSION_ID ORDER BY SESSION_START_DATE DESC LIMIT 15)")

        builder.where(filter, MessageDao.Properties.ThreadId.eq(threadId))

        // Orders by Date descending, and by SessionStartDate descending when dates are equal.
        builder.orderDesc(
            MessageDao.Properties.Date, MessageDao.Properties.SessionStartDate
        )
        return builder.list()

    }

    /**
     * Returns messages after fromMessage's date, across every thread, in ascending id order. A
     * null fromMessage or date starts from the oldest message.
     */
    fun loadMoreMessagesAsc(fromMessage: Message?): MutableList<Message>
    {
        val date = fromMessage?.date

        val builder = DaoCore.daoSession
            .queryBuilder(Message::class.java)

        builder.where(MessageDao.Properties.Date.isNotNull())
        builder.where(MessageDao.Properties.SenderId.isNotNull())

        date?.let {
            builder
                .where(MessageDao.Properties.Date.gt(it.time))
        }

        builder
            .orderAsc(MessageDao.Properties.Id)

        // A messagesToLoadPerBatch of -1 from the config means no limit.
        val count = ChatSDK.config().messagesToLoadPerBatch

        if (count != -1)
        {
            builder.limit(count)
        }

        return builder.list()
    }

    /**
     * Returns one type 3 message per thread. When a message is given, only groups whose DATE is
     * before that message's date are kept.
     */
    fun loadMoreThreads(message: Message?, threadType: Int?): List<Message>
    {
        val msg = DaoCore.daoSession.queryBuilder(Message::class.java)
        if (message == null)
        {
            msg.where(WhereCondition.StringCondition("TYPE = 3 GROUP BY THREAD_ID ORDER BY DATE DESC"))

            msg.list()
        }
        else
        {
            msg.where(WhereCondition.StringCondition("TYPE = " + 3 + " GROUP BY THREAD_ID HAVING DATE< " + message.date.time + "  ORDER BY DATE DESC"))

            msg.list()
        }
        // The limit is appended after the raw ORDER BY, so the SQL ends with "ORDER BY DATE DESC
        // LIMIT 20" and returns at most 20 threads.
        msg.limit(20)
        return msg.list()
    }

    /**
     * Removes Pinned Item from the database
     *
     * @param pinnedItem - Pinned item to remove
     */
    fun removePinnedItem(pinnedItem: PinnedItem): Boolean?
    {
        val builder = DaoCore.daoSession.queryBuilder(PinnedItem::class.java)

        // The user id takes priority over the thread id, as in addPinnedItem. Every row with the
        // matching id is deleted.
        if (pinnedItem.userId != null)
        {
            builder
                .where(PinnedItemDao.Properties.UserId.eq(pinnedItem.userId))
        }
        else if (pinnedItem.threadId != null)
        {
            builder
                .where(PinnedItemDao.Properties.ThreadId.eq(pinnedItem.threadId))
        }
        else
        {
            throw RuntimeException("Unable to remove Pinned Item.")
        }

        // The bulk delete leaves any cached PinnedItem objects in the identity scope. The method
        // returns true whenever it doesn't throw.
        builder.buildDelete().executeDeleteWithoutDetachingEntities()
        return true
    }

    fun saveMerchantBotJSON(botEntityId: String, jsonData: String?)
    {
        // Creates the merchant row when none exists for the bot entity id. It then stamps the true
        // time and stores the raw JSON, which may be null.
        val result = fetchOrCreateEntityWithEntityID(Merchant::class.java, botEntityId)
        result.updatedAt = Date(MyTrueTimeRx.now().time)
        result.botData = jsonData
        DaoCore.updateEntity(result)
    }

    fun saveMerchantBotPendingInteractionState(botEntityId: String, interactionState: InteractionState?)
    {
        // The merchant must already exist. A null interactionState clears both pending fields.
        val result = fetchEntityWithEntityID(botEntityId, Merchant::class.java)
        result.pendingInteractionId = interactionState?.interactionId
        result.pendingInteractionState = interactionState?.toString()
        result.updatedAt = Date(MyTrueTimeRx.now().time)
        DaoCore.updateEntity(result)
    }



    fun searchAllMessages(searchText: String, thread: Thread): List<Message>
    {
        val set: MutableMap<String, Message> = mutableMapOf()

        // A limit of 999999 and a null date fetch every matching message in the thread, newest
        // first.
        val list = MyStorageManager.shared().fetchSearchedMessagesForThread(thread.id!!, 999999, null, searchText
        )

        for (i in list.indices)
        {
            val message = list[i]
            // Checks the text again in Kotlin, ignoring case through uppercase. Type 3 messages
            // are always skipped.
            if (message.textString.uppercase(Locale.getDefault()).contains(searchText.uppercase(Locale.getDefault()), ignoreCase = false)
                && message.type != 3
            )
            {
                // A contact message is kept only when one of its shared contacts has a name
                // containing the text, and this check is case-sensitive. For example, "abc" does
                // not match "ABC".
                if (message.messageType == MessageType.Contact)
                {
                    val sharedContacts = UIContactMessage.convert(message).sharedContacts
                    var flag = false
                    sharedContacts?.let { it ->
                        it.forEach {
                            if (it.name?.contains(searchText, ignoreCase = false) == true)
                            {
                                flag = true
                            }
                        }
                    }

                    if (flag)
                    {
                        // The map is keyed by entity id, so each message is added once and keeps
                        // its newest-first position.
                        set[message.entityID] = message
                    }
                }
                else
                {
                    set[message.entityID] = message
                }
            }
        }

        val printArray: MutableList<Message> = arrayListOf()

        for (key in set.keys)
        {
            printArray.add(set.getValue(key))
        }
        return printArray
    }

    fun searchMyContacts(text: String): List<User>
    {
        // Two lookups are merged. The first matches friends by alias. The second matches by a
        // "name" meta value containing the text or a "nortenixId" starting with it. A user found by
        // both appears twice, and the current user is removed.
        val textLowerCase = text.lowercase(Locale.US)
// If the user's name contains the text.
        val builder = DaoCore.daoSession.queryBuilder(User::class.java)
        builder
            .where(UserDao.Properties.Alias.like("%$textLowerCase%"))
            .join(ContactLink::class.java, ContactLinkDao.Properties.UserId)
            .where(
                ContactLinkDao.Properties.LinkOwnerUserDaoId.eq(ChatSDK.currentUser().id),
                ContactLinkDao.Properties.Type.eq(1)
            )

        val userList = builder.list()

        val userMetaValueBuilder = DaoCore.daoSession.queryBuilder(UserMetaValue::class.java)

        // For example, the text "ab" matches a "name" meta value containing "ab", or a
        // "nortenixId" that starts with "ab".
        userMetaValueBuilder.where(
            userMetaValueBuilder.or(
                userMetaValueBuilder.and(
                    UserMetaValueDao.Properties.Key.eq("name"),
                    UserMetaValueDao.Properties.Value.like("%$textLowerCase%")),
                userMetaValueBuilder.and(
                    UserMetaValueDao.Properties.Key.eq("nortenixId"),
                    UserMetaValueDao.Properties.Value.like("${textLowerCase}%"))))
            .join(
                UserMetaValueDao.Properties.UserId,
                ContactLink::class.java,
                ContactLinkDao.Properties.UserId
            )
            .where(
                ContactLinkDao.Properties.LinkOwnerUserDaoId.eq(ChatSDK.currentUser().id),
                ContactLinkDao.Properties.Type.eq(1)
            )

        // The metadata join keeps only users who have a type 1 contact link owned by the current
        // user.
        userList.addAll(userMetaValueBuilder.list().map { it.user })

        return userList.filter { !it.isMe }
    }

    /**
     * Will search for the user in the local db based on their phone number
     *
     * @param text - phone number to search user by
     * @return - list of user's which phone number starts with this text
     */
    fun searchMyContactsThroughNumber(text: String): MutableList<User>
    {
        // The parameter is copied so that it can be rewritten.
        var text = text

        // local "03..." numbers are stored in the "+923..." form
        if (text.startsWith("03", ignoreCase = false))
        {
            // The leading 0 is replaced with +92. For example, "0321" becomes "+92321", and the
            // prefix search then matches stored "phone" meta values that start with it.
            text = text.replaceRange(0, 1, "+92")
        }

        val userMetaValueBuilder = DaoCore.daoSession.queryBuilder(UserMetaValue::class.java)

        userMetaValueBuilder
            .where(UserMetaValueDao.Properties.Key.eq("phone"), UserMetaValueDao.Properties.Value.like("$text%"))

        return userMetaValueBuilder.list()
            .map { it.user }
            .filter { !it.isMe }
            .toMutableList()
    }

    fun updateMerchantBotSubscription(chatBot: ChatBot) {
        val result =
            fetchEntityWithEntityID(chatBot.entityId!!, Merchant::class.java)
        // A null subscribed flag is stored as false. entityId must be non-null, and the merchant
        // must already exist.
        result.subscribed = chatBot.subscribed == true
        result.updatedAt = Date(MyTrueTimeRx.now().time)
        DaoCore.updateEntity(result)
    }

    fun updatePhoneContact(phoneNumber: String, entityID: String?)
    {
        val queryBuilder = DaoCore.daoSession
            .queryBuilder(PhoneContact::class.java)
        queryBuilder
            .where(PhoneContactDao.Properties.Phone.eq(phoneNumber))
        // unique() throws when more than one contact has this number. When none matches, nothing
        // is changed.
        val result = queryBuilder.unique() as PhoneContact?
        if (result != null)
        {
            result.processed = true
            result.entityID = entityID
            DaoCore.daoSession.update(result)
        }
    }

    @Throws(SQLException::class)
    fun updatePhoneContactSync(phoneContact: PhoneContact)
    {
        val queryBuilder = DaoCore.daoSession
            .queryBuilder(PhoneContact::class.java)

        queryBuilder.where(PhoneContactDao.Properties.Phone.eq(phoneContact.phone))

        // Merges the input into the first contact with the same phone, or inserts it when there is
        // none. The name is copied only when non-empty and entityID only when non-blank. processed
        // and lastUpdated are always copied.
        val result = queryBuilder.list()

        if (result.isNotEmpty())
        {
            val existingContact = result.firstOrNull() as PhoneContact?

            if (!phoneContact.name.isNullOrEmpty() && existingContact != null)
            {
                existingContact.name = phoneContact.name
            }

            existingContact?.processed = phoneContact.processed

            if (!phoneContact.entityID.isNullOrBlank() && existingContact != null)
            {
                existingContact.entityID = phoneContact.entityID
            }

            existingContact?.setLastUpdated(phoneContact.lastUpdated)

            DaoCore.daoSession.update(existingContact)
        }
        else
        {
            // Goes through createContact, so an insert that breaks a constraint is absorbed
            // instead of thrown.
            createContact(phoneContact)
        }
    }

    /**
     * Will set the processed phone contacts property of the given list of phone contacts
     * @param synced - flag to whether or not the contacts are synced with backend
     * @param phoneContacts - phone numbers of the contacts to update their synced status
     */
    fun updatePhoneContactSync(synced: Boolean = false, phoneContacts: List<String>)
    {
        // Loads the contacts with these numbers and sets processed to synced on each. updateInTx
        // then writes them all in one transaction. Numbers with no stored row are skipped.
        val contacts = getPhoneContactsByNumbers(phoneContacts).map {
            it.processed = synced
            return@map it
        }

        DaoCore.daoSession.phoneContactDao.updateInTx(contacts)
    }

}
