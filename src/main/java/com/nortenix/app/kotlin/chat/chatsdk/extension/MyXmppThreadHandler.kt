/*
 * Manages chat threads for an XMPP client: it creates or revives one-to-one threads in local
 * storage, soft-deletes them, runs local database searches, and sends messages over XMPP. The
 * creation methods return Rx Singles that first look for an existing thread. If none exists they
 * build and save a new one; if one exists but is marked deleted they restore it. Either way,
 * Keys.ThreadPullAfter is stamped with the current time. The search methods that query DaoCore
 * directly return an empty list when ChatSDK.currentUser() is null, and otherwise filter rows in
 * memory, ignoring case. sendMessageBlocking builds a Smack stanza, encrypted with OMEMO when
 * asked and possible, and registers the acknowledgement listener before sending. It then updates
 * the thread's last message and posts events on the network bus.
 */
package com.nortenix.app.kotlin.chat.chatsdk.extension

import co.weldania.core.dao.ContactLink
import co.weldania.core.dao.ContactLinkDao
import co.weldania.core.dao.DaoCore
import co.weldania.core.dao.Keys
import co.weldania.core.dao.Message
import co.weldania.core.dao.MessageDao
import co.weldania.core.dao.Thread
import co.weldania.core.dao.ThreadDao
import co.weldania.core.dao.User
import co.weldania.core.dao.UserDao
import co.weldania.core.dao.UserMetaValue
import co.weldania.core.dao.UserMetaValueDao
import co.weldania.core.events.NetworkEvent
import co.weldania.core.interfaces.ThreadType
import co.weldania.core.session.ChatSDK
import co.weldania.core.session.NetworkManager
import co.weldania.core.session.StorageManager
import co.weldania.core.types.ConnectionType
import co.weldania.core.types.MessageType
import co.weldania.xmpp.XMPPManager
import co.weldania.xmpp.XMPPMessageBuilder
import co.weldania.xmpp.handlers.XMPPThreadHandler
import co.weldania.xmpp.listeners.StanzaAckListener
import co.weldania.xmpp.utils.MyMessageHelper
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.common.utils.MyTrueTimeRx
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.jivesoftware.smack.StanzaListener
import org.jivesoftware.smack.chat2.Chat
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import org.jivesoftware.smackx.chatstates.ChatState
import org.jivesoftware.smackx.chatstates.packet.ChatStateExtension
import org.jivesoftware.smackx.muc.Affiliate
import org.jivesoftware.smackx.muclight.MultiUserChatLight
import org.jivesoftware.smackx.omemo.OmemoFingerprint
import org.jivesoftware.smackx.omemo.exceptions.UndecidedOmemoIdentityException
import org.jivesoftware.smackx.omemo.internal.OmemoDevice
import org.jxmpp.jid.EntityBareJid
import org.jxmpp.jid.impl.JidCreate
import timber.log.Timber
import java.lang.reflect.Method
import java.util.Date
import org.jivesoftware.smack.packet.Message as SmackMessage

class MyXmppThreadHandler : XMPPThreadHandler(), MyThreadHandler {

    private val TAG = MyXmppThreadHandler::class.java.simpleName

    /**
     * Looks up the thread by the other user's entity ID, the current user's entity ID and the
     * type. No scheduler is set, so the work runs on the subscribing thread, unlike createThread.
     * Any exception is passed to onError.
     */
    override fun createDirectThread(
        name: String,
        otherUser: User,
        type: Int
    ): Single<Thread> {
        var singleThread: Single<Thread> = Single.create<Thread> { e ->
            try {
                // Check if thread exists
                var thread: Thread? = StorageManager.shared().fetchThreadWithEntityID(otherUser.entityID, ChatSDK.currentUser().entityID, type)

                // Create if required
                if (thread == null) {
                    thread = DaoCore.createEntity(DaoCore.getEntityForClass(Thread::class.java)) as Thread
                    thread.setName(name)
                    // The thread takes the other user's entity ID, which sendMessageBlocking later
                    // parses as the recipient JID.
                    thread.setEntityID(otherUser.entityID)
                    thread.setCreatorEntityId(ChatSDK.currentUser().entityID)
                    thread.setCreationDate(Date())
                    thread.setType(type)
                    thread.addUser(otherUser)
                    thread.addUser(ChatSDK.currentUser())
                    thread.setMetaValue(Keys.ThreadPullAfter, "${MyTrueTimeRx.now().time}")
                    // A new thread starts unmuted: the unmute meta is applied and IS_MUTED is set
                    // to "0".
                    thread = ChatHelper.setThreadUnMuteMeta(thread)
                    thread.setMetaValue(ChatHelper.IS_MUTED, "0")
                    thread.update()
                }
                else if (thread.isDeleted) {
                    // A soft-deleted thread is revived in place rather than duplicated, with its
                    // pull-after time moved to now and its mute flag cleared.
                    thread.setMetaValue(Keys.ThreadPullAfter, "${MyTrueTimeRx.now().time}")
                    thread.setMetaValue(ChatHelper.IS_MUTED, "0")
                    thread.setDeleted(false)
                    thread.update()
                }

                // Return thread
                e.onSuccess(thread)
            }
            catch (ex: Exception) {
                e.onError(ex)
            }
        }

        return singleThread
    }

    override fun createThread(
        name: String,
        users: List<User>,
        type: Int
    ): Single<Thread> {
        // Forwards with a null entityID.
        return createThread(
            name,
            users,
            type,
            null
        )
    }

    override fun createThread(
        name: String,
        users: List<User>,
        type: Int,
        entityID: String?
    ): Single<Thread> {
        return Single.create<Thread> { e ->
            val allUsers = ArrayList<User>()
            allUsers.addAll(users)
            allUsers.remove(ChatSDK.currentUser())
            allUsers.add(ChatSDK.currentUser())

            // Only one-to-one and PTT types are handled; any other type ends in onError.
            // Schedulers.single() runs every creation on one shared thread, one at a time.
            if (type == ThreadType.Private1to1 || type == ThreadType.PrivatePtt) {
                var thread: Thread? = StorageManager.shared().fetchThreadWithUsers(allUsers, type)

                if (thread == null) {
                    thread = DaoCore.getEntityForClass(Thread::class.java) as Thread
                    DaoCore.createEntity(thread)
                    thread.setName(name)
                    // The entity ID comes from the caller's list, not allUsers, so its first entry
                    // decides the JID that sendMessageBlocking addresses. An empty list throws
                    // here, and Single.create turns that into onError.
                    thread.setEntityID(users[0].entityID)
                    thread.setCreatorEntityId(ChatSDK.currentUser().entityID)
                    thread.setCreationDate(Date())
                    thread.setType(type)
                    thread.setMetaValue(Keys.ThreadPullAfter, "${MyTrueTimeRx.now().time}")
                    thread.addUsers(allUsers)
                }
                // Restore a previously deleted thread instead of creating a new one
                else if (thread.isDeleted) {
                    thread = ChatHelper.setThreadUnMuteMeta(thread)
                    thread.setDeleted(false)
                    thread.setMetaValue(Keys.ThreadPullAfter, "${MyTrueTimeRx.now().time}")
                    thread.update()
                }

                e.onSuccess(thread)
            }
            else {
                e.onError(IllegalArgumentException("Unsupported thread type: $type"))
            }
        }.subscribeOn(Schedulers.single())
    }

    /**
     * Soft delete. Each message entity is removed, but the thread row stays, marked deleted, so
     * the create methods can revive it later. The work happens as soon as this is called, not on
     * subscription; the returned Completable is already complete. A null thread throws at the !!
     * below.
     */
    override fun deleteThread(thread: Thread?): Completable {

        for (message in thread!!.messages) {
            DaoCore.deleteEntity<Message>(message)
        }

        thread.setDeleted(true)
        thread.messages = null
        thread.lastMessageId = 0;
        thread.setMetaValue(Keys.ThreadPullAfter, "${MyTrueTimeRx.now().time}")
        thread.update()

        return Completable.complete()
    }

    override fun getAdmins(text: String): MutableList<Affiliate> {
        // Passes text directly to mucManager and returns its result synchronously; getMembers and
        // getOwners below do the same.
        return XMPPManager.shared().mucManager.getRoomAdmins(text)
    }

    override fun getMembers(text: String): MutableList<Affiliate> {
        return XMPPManager.shared().mucManager.getRoomMembers(text)
    }

    /**
     * Matching happens in two stages. SQL LIKE '%text%' runs on the Text column, so % or _ in text
     * act as wildcards. Then textString is checked for a case-insensitive contains. Bot messages
     * are excluded, and so are messages whose thread is deleted or was not created by the current
     * user.
     */
    override fun getMessagesMatching(text: String): MutableList<Message> {
        if (ChatSDK.currentUser() == null) {
            return ArrayList()
        }

        val qb = DaoCore.daoSession.queryBuilder(
            Message::class.java)

        qb.where(
            MessageDao.Properties.Text.like("%$text%"),
            MessageDao.Properties.Type.notEq(MessageType.Bot)
        );

        qb.join(
            MessageDao.Properties.ThreadId,
            Thread::class.java).where(
            ThreadDao.Properties.Deleted.eq(false),
            ThreadDao.Properties.CreatorEntityId.eq(ChatSDK.currentUser().entityID)
        )

        val msgList: MutableList<Message> = qb.list()

        var filteredMsgList: MutableList<Message> = mutableListOf()
        msgList.forEach { message ->
            if (message.textString?.contains(text, true) == true) {
                filteredMsgList.add(message)
            }
        }

        return filteredMsgList
    }

    override fun getOwners(text: String): MutableList<Affiliate> {
        return XMPPManager.shared().mucManager.getRoomOwners(text)
    }

    /**
     * Only PrivateGroup threads that are not deleted and were created by the current user are
     * searched. A thread with a null name never matches.
     */
    override fun getThreadsMatching(text: String): MutableList<Thread> {
        if (ChatSDK.currentUser() == null) {
            return ArrayList()
        }

        val qb = DaoCore.daoSession.queryBuilder(
            Thread::class.java)

        qb.where(
            ThreadDao.Properties.Type.eq(ThreadType.PrivateGroup),
            ThreadDao.Properties.Deleted.eq(false),
            ThreadDao.Properties.CreatorEntityId.eq(ChatSDK.currentUser().entityID)
        )

        val threadList: MutableList<Thread> = qb.list()

        var filteredThreadList: MutableList<Thread> = mutableListOf()
        threadList.forEach { thread ->
            if (thread.name?.contains(text, true) == true) {
                filteredThreadList.add(thread)
            }
        }

        return filteredThreadList
    }

    override fun getUnReadMessagesByThreadId(threadID: Long): MutableList<Message> {
        return MyStorageManager.shared().fetchUnreadMessages(threadID).toMutableList()
    }

    /**
     * Reads every UserMetaValue and keeps those whose user is not the current user and is a known
     * contact. Keying the map by user id collapses users that have several meta values into one
     * entry. Because the map and the final sort by lowercased name decide the order, orderAsc on
     * Value does not shape the result.
     */
    override fun getUsersAll(): MutableList<User> {
        if (ChatSDK.currentUser() == null) {
            return ArrayList()
        }

        val qb = DaoCore.daoSession.queryBuilder(UserMetaValue::class.java)

        qb.orderAsc(
            UserMetaValueDao.Properties.Value
        )

        val metaList = qb.list()

        // make list unique, without duplicates
        val users: MutableMap<Long, User> = HashMap()
        metaList.forEach { metaValue ->
            if (!metaValue.user.isMe && ChatSDK.contact().exists(metaValue.user)) {
                users[metaValue.user.id] = metaValue.user
            }
        }

        return users.values.sortedBy { user -> user.name.toLowerCase() }.toMutableList()
    }
    /**
     * Users are joined to ContactLink rows of type Friend and sorted by alias. The current user
     * and users with a null alias are then dropped, and the alias is matched ignoring case.
     */
    override fun getUsersMatching(text: String): MutableList<User> {
        if (ChatSDK.currentUser() == null) {
            return ArrayList();
        }

        val qb = DaoCore.daoSession.queryBuilder(
            User::class.java)

        qb.join(
            ContactLink::class.java,
            ContactLinkDao.Properties.UserId).where(
            ContactLinkDao.Properties.Type.eq(ConnectionType.Friend))

        qb.orderAsc(
            UserDao.Properties.Alias
        )

        return qb.list().filter { user ->
            !user.isMe && (user.alias?.contains(text, true) ?: false)
        }.toMutableList()
    }

    override fun loadMoreMediaInfo(
        threadId: Long,
        mediaType: Int,
        message: Message?,
        limit: Long?
    ): Single<List<Message>> {
        return Single.create {
            // The work runs on the subscribing thread; the media list comes straight from
            // MyStorageManager.
            val list = MyStorageManager.shared().getMediaForInfoActivity(threadId, mediaType, message)

            it.onSuccess(list)
        }
    }

    override fun loadMoreThreads(message: Message?, threadType: Int?): Single<List<Message>> {
        return Single.create {
            val list = MyStorageManager.shared().loadMoreThreads(message, threadType)

            it.onSuccess(list)
        }
    }

    /**
     * Fetches up to 100 messages of the thread, starting from fromMessage's created date, or null
     * when fromMessage is absent. The list is then filtered with an uppercase contains, so fewer
     * than 100 may come back. A null thread or searchText throws inside create and reaches
     * onError.
     */
    override fun searchMoreMessages(fromMessage: Message?, thread: Thread?, searchText: String?): Single<MutableList<Message>> {
        Timber.tag(TAG).v("searchMoreMessages()")

        return Single.create {
            val list = MyStorageManager.shared()
                .fetchSearchedMessagesForThread(thread?.id!!, 100, fromMessage?.createdDate, searchText)

            // make list unique
            val messages: MutableMap<String, Message> = mutableMapOf()
            // mutableMapOf keeps insertion order. A repeated entityID overwrites the stored
            // message but keeps its first position, so the result holds one message per entity ID.
            list.forEach { msg ->
                if (msg.textString.toUpperCase().contains(searchText!!.toUpperCase()))
                    messages[msg.entityID] = msg
            }

            val uniqueMsgList = mutableListOf<Message>()
            messages.keys.forEach { key ->
                uniqueMsgList.add(messages.getValue(key))
            }

            Timber.tag(TAG).v("messagesCount: ${uniqueMsgList.size}")

            it.onSuccess(uniqueMsgList)
        }
    }

    /**
     * Registers a callback on the TCP connection for this stanza ID, so the stanza ID must be
     * final before this is called. A connection that is not an XMPPTCPConnection causes a
     * ClassCastException.
     */
    private fun onAcknowledged(xmppMessage: SmackMessage, stanzaAckListener: StanzaAckListener) {
        (XMPPManager.shared().getConnection() as XMPPTCPConnection).addStanzaIdAcknowledgedListener(
            xmppMessage.getStanzaId(), StanzaListener { stanza -> stanzaAckListener.onServerAcknowledged(stanza) })
    }

    /**
     * Runs entirely on the caller's thread, with network sends and database updates included. The
     * log line records which thread that is.
     */
    fun sendMessageBlocking(message: Message, stanzaAckListener: StanzaAckListener, shouldEncrypt: Boolean = false) {
        Timber.tag(TAG).d("Thread: %s", java.lang.Thread.currentThread())

        val serializedString: String = MyMessageHelper.getSerializedJson(message)
        // Throws if the thread's entity ID is not a valid entity bare JID.
        val toJid: EntityBareJid = JidCreate.entityBareFrom(message.thread.entityID)

        var xmppMessage: SmackMessage? = null

        if (message.thread.type == ThreadType.Private1to1 || message.thread.type == ThreadType.PrivatePtt) {
            val chat: Chat = XMPPManager.shared().chatManager().chatWith(toJid)

            // Invoke the chat's private unlockResource() through reflection
            val m: Method = chat.javaClass.getDeclaredMethod("unlockResource")
            m.isAccessible = true
            m.invoke(chat)

            // Encryption applies only to one-to-one and PTT threads. When encryptMessage returns
            // null, the plain builder below is used instead.
            if (shouldEncrypt) {
                val encryptedMessage = encryptMessage(toJid, serializedString);
                if (encryptedMessage != null) {
                    xmppMessage = encryptedMessage
                }
            }

            if (xmppMessage == null) {
                Timber.tag(TAG).d("Encryption failed or not required, sending unencrypted message")
                xmppMessage = XMPPMessageBuilder()
                    .setType(message.getType())
                    .setValues(message.values())
                    .setEntityID(message.getEntityID())
                    .setBody(serializedString)
                    .build() as SmackMessage;
            }

            xmppMessage!!.type = SmackMessage.Type.chat;

            // The stanza ID equals the message's entity ID, and it is set before onAcknowledged,
            // which registers its listener under this ID.
            xmppMessage!!.setStanzaId(message.getEntityID());

            xmppMessage!!.addExtension(ChatStateExtension(ChatState.active));

            // The server's acknowledgement can come before send returns: listen first.
            onAcknowledged(xmppMessage!!, stanzaAckListener)
            chat.send(xmppMessage)
        }
        else if (message.thread.type == ThreadType.PrivateGroup) {
            xmppMessage = XMPPMessageBuilder()
                .setType(message.getType())
                .setValues(message.values())
                .setEntityID(message.getEntityID())
                .setBody(serializedString)
                .build() as SmackMessage;
            // Group messages are sent as groupchat through the MUC Light room at toJid; no stanza
            // ID is set here.
            xmppMessage.setType(SmackMessage.Type.groupchat)
            xmppMessage.addExtension(ChatStateExtension(ChatState.active));

            val multiUserChat: MultiUserChatLight = XMPPManager.shared().mucLightManager().getMultiUserChatLight(toJid);
            onAcknowledged(xmppMessage, stanzaAckListener)
            multiUserChat.sendMessage(xmppMessage);
        }

        // A Deleted message never becomes the thread's preview, and neither the thread nor the
        // message is updated for it.
        if (message.messageType != MessageType.Deleted) {
            // Update the latest message preview
            message.thread.setLastMessage(message)
            message.thread.update()
            message.update()
        }

        // Both events are posted on every call, including calls for Deleted messages and for
        // thread types that neither branch sends.
        NetworkManager.shared().a.bus.send(NetworkEvent.messageAdded(message.thread, message));

        NetworkManager.shared().a.bus.send(NetworkEvent.threadLastMessageUpdated(message.thread));
    }


    /**
     * Synchronized on this handler instance, so only one encryption runs at a time. It returns
     * null when toJid has no active fingerprints, and the caller then sends plaintext.
     */
    @Synchronized
    private fun encryptMessage(toJid: EntityBareJid, plainTextMessage: String): SmackMessage? {
        val omemoManager = XMPPManager.shared().omemoManager()

        // Despite its name, this map holds every active fingerprint for toJid; it supplies the
        // fingerprint for each device trusted below.
        val undecidedDevices: HashMap<OmemoDevice, OmemoFingerprint> = omemoManager.getActiveFingerprints(toJid)

        if (undecidedDevices.isEmpty()) {
            return null
        }

        var message: SmackMessage

        try {
            message = omemoManager.encrypt(toJid, plainTextMessage)
        }
        catch (e: UndecidedOmemoIdentityException) {
            Timber.tag(TAG).d("Untrusted Identities: ")

            // One or more of the recipient's devices are not trusted.
            // This can mean that either the fingerprint displayed on the new device is not the same as the one displayed on their client
            // or the receiving user hasn't trusted the users new device.
            // -> Make sure the users have the same fingerprints on their devices
            // -> Either trust the users device using trustOmemoIdentity(OmemoDevice, OmemoFingerprint) or send message anyways

            for (device in e.undecidedDevices) {
                Timber.tag(TAG).d(device.toString())

                // Each undecided device is trusted with the fingerprint from the active map before
                // the one retry below. If the retry fails again, the exception propagates to
                // sendMessageBlocking's caller.
                omemoManager.trustOmemoIdentity(
                    device,
                    undecidedDevices[device]
                )
            }

            message = omemoManager.encrypt(toJid, plainTextMessage)
        }

        return message
    }
}
