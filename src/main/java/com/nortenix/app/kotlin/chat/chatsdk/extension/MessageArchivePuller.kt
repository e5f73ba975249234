/*
 * Pulls group chat history from the server's XMPP message archive (MAM) and stores on the device
 * the messages it does not yet have. getArchivedGroupMessages and pullForAllGroups start IO
 * coroutines on GlobalScope. Those coroutines page backward from the newest archive page.
 * processGroupPage decides after each page whether to fetch an older one and collects new
 * messages. processMessage and parseMessage turn those messages into stored Message entities,
 * apply deletions and send delivered markers. Progress is reported through LiveData: one per room
 * in mapIsRunning, plus one for the all-groups run. A room request made during that run waits on
 * the same entry the run updates.
 */
package com.nortenix.app.kotlin.chat.chatsdk.extension

import androidx.lifecycle.MutableLiveData
import co.weldania.core.dao.DaoCore
import co.weldania.core.dao.DeliveryMarkersQueue
import co.weldania.core.dao.Message
import co.weldania.core.dao.Thread
import co.weldania.core.dao.User
import co.weldania.core.events.NetworkEvent
import co.weldania.core.interfaces.ThreadType
import co.weldania.core.session.ChatSDK
import co.weldania.core.session.NetworkManager
import co.weldania.core.session.StorageManager
import co.weldania.core.types.MessageSendStatus
import co.weldania.core.types.MessageType
import co.weldania.xmpp.MessageModelJava
import co.weldania.xmpp.XMPPManager
import co.weldania.xmpp.utils.NortenixSharedPreferences
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.nortenix.app.kotlin.chat.common.model.JobResult
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.common.enums.JobStatus
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.utils.MyTrueTimeRx
import java.io.File
import java.util.Collections
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jivesoftware.smackx.chat_markers.element.ChatMarkersElements
import org.jivesoftware.smackx.mam.MamManager
import org.jivesoftware.smackx.muclight.element.MUCLightElements
import org.jxmpp.jid.BareJid
import org.jxmpp.jid.impl.JidCreate
import timber.log.Timber

object MessageArchivePuller {

    internal var TAG: String = MessageArchivePuller::class.java.simpleName

    /**
     * Page sizes for the first archive query and for each older page. With the 20-page cap in
     * processGroupPage, one room pull fetches at most 20 × 30 = 600 archive entries.
     */
    private const val PAGE_SIZE_INITIAL = 30
    private const val PAGE_SIZE_AFTER = 30

    /**
     * Job started by pullForAllGroups. It is checked there to refuse a second concurrent run and
     * is cancelled by clearMap.
     */
    private var groupPullJob: Job? = null

    /**
     * Status per room JID. The map is synchronized because the IO coroutines and callers on other
     * threads both write to it. Each value is the LiveData handed to callers, so replacing an
     * entry leaves earlier observers on the old object.
     */
    internal var mapIsRunning: MutableMap<String, MutableLiveData<JobResult<Boolean>>> = Collections.synchronizedMap(mutableMapOf())

    /**
     * Overall status of the all-groups run. getArchivedGroupMessages reads it to decide whether a
     * room should wait for that run instead of starting its own pull.
     */
    internal var pullForAllGroupsResult = MutableLiveData<JobResult<Boolean>>()

    internal val gson: Gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()

    /**
     * Coroutine cancellation is cooperative: the job stops if it is still in its 2-second delay,
     * but once past it the loop has no suspension point and keeps running.
     */
    fun clearMap() {
        if (groupPullJob?.isActive == true) {
            groupPullJob?.cancel()
        }
        mapIsRunning.clear()
    }

    /**
     * Chooses how to serve a room. forced or a stored Failed status starts pullForGroup. An
     * existing entry during a Running all-groups run is returned as is. Otherwise an existing
     * entry means the room was already pulled, and no entry means a fresh pull.
     */
    fun getArchivedGroupMessages(roomJid: String, forced: Boolean = false): MutableLiveData<JobResult<Boolean>> {
        return when {
            forced -> {
                pullForGroup(roomJid)
            }
            mapIsRunning.containsKey(roomJid) && mapIsRunning[roomJid]!!.value?.currentStatus == JobStatus.Failed -> {
                pullForGroup(roomJid)
            }
            mapIsRunning.containsKey(roomJid) && mapIsRunning.containsKey(roomJid) && pullForAllGroupsResult.value?.currentStatus == JobStatus.Running -> {
                mapIsRunning[roomJid]!!
            }
            // No entry during the all-groups run: a Running placeholder is stored, and the run's
            // loop reuses it when it reaches this room.
            !mapIsRunning.containsKey(roomJid) && pullForAllGroupsResult.value?.currentStatus == JobStatus.Running -> {
                mapIsRunning.put(roomJid, MutableLiveData())
                mapIsRunning[roomJid]!!.postValue(JobResult(JobStatus.Running))
                mapIsRunning[roomJid]!!
            }
            // The room was pulled before. A new LiveData set to Complete is returned, and nothing
            // is fetched.
            mapIsRunning.containsKey(roomJid) -> {
                Timber.tag(TAG).d("Already pulled messages for group: %s", roomJid)
                val returnValues = MutableLiveData<JobResult<Boolean>>()
                returnValues.postValue(JobResult(JobStatus.Complete))
                returnValues
            }
            else -> pullForGroup(roomJid)
        }
    }

    /**
     * Starts one room's pull. If that room's entry already reads Running, the same LiveData is
     * returned so callers share one pull.
     */
    private fun pullForGroup(roomJid: String): MutableLiveData<JobResult<Boolean>> {
        if (mapIsRunning.containsKey(roomJid) && mapIsRunning[roomJid]?.value?.currentStatus == JobStatus.Running) {
            return mapIsRunning.getValue(roomJid)
        }
        // A new LiveData replaces any old entry, so observers of a Failed or Complete entry hear
        // nothing from this run. postValue delivers Running on the main thread later, so value can
        // still read null right after this.
        mapIsRunning[roomJid] = MutableLiveData()
        mapIsRunning[roomJid]?.postValue(JobResult(JobStatus.Running))
        // This Job is not stored anywhere, so clearMap cannot cancel it.
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                Timber.tag(TAG).d("Delaying group pull job for 2 seconds")
                delay(2000)
                try {
                    val archivedMessages = arrayListOf<MessageModelJava>()
                    // Only joined groups are pulled. If none matches, nothing is fetched, but the
                    // entry still ends as Complete.
                    val thread = MyStorageManager.shared().getJoinedGroupByEntityId(roomJid)
                    if (thread != null) {
                        Timber.tag(TAG).d("Pulling message for thread: %s", roomJid)
                        val gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
                        val mucLightService = JidCreate.from(roomJid)

                        val mamManager = MamManager.getInstanceFor(XMPPManager.shared().connection, mucLightService)
                        var pageCount = 1
                        // queryMostRecentPage returns the newest 30 entries for the room, and each
                        // pagePrevious call fetches the next 30 older ones, so paging walks
                        // backward in time.
                        val mamQuery = mamManager.queryMostRecentPage(mucLightService, PAGE_SIZE_INITIAL)

                        var continuePulling = processGroupPage(pageCount, mamQuery.messages, thread, gson, archivedMessages)

                        // Example: pages 1 and 2 return true, then page 3 meets a message older
                        // than threadPullAfter, so exactly three pages are fetched.
                        while (continuePulling && !mamQuery.isComplete) {
                            pageCount++
                            val pageMessages = mamQuery.pagePrevious(PAGE_SIZE_AFTER)
                            continuePulling = processGroupPage(pageCount, pageMessages, thread, gson, archivedMessages)
                        }

                        // archivedMessages was filled newest first. Reversing it stores messages
                        // oldest first, so the message processMessage returns is the newest one.
                        if (archivedMessages.isNotEmpty()) {
                            val lastMessage = processMessage(archivedMessages.reversed(), thread)
                            lastMessage?.let { message ->
                                NetworkManager.shared().a.bus.send(NetworkEvent.threadLastMessageUpdated(message.thread))
                            }
                        }
                    }

                    // Complete is posted even when processGroupPage stopped on its own caught
                    // error, because that method swallows exceptions and just returns false.
                    mapIsRunning[roomJid]?.postValue(JobResult(JobStatus.Complete, true))
                } catch (ex: Exception) {
                    // An exception from the query or paging marks only this room Failed.
                    // getArchivedGroupMessages retries a Failed room on its next call.
                    mapIsRunning[roomJid]?.postValue(JobResult(JobStatus.Failed, false))
                    ex.printStackTrace()
                }
            }
        }
        // The fallback covers the entry having been removed, for example by clearMap, before this
        // line runs.
        return mapIsRunning[roomJid] ?: MutableLiveData<JobResult<Boolean>>().also {
            it.value = JobResult(JobStatus.Failed)
        }
    }

    /**
     * Pulls every joined group in turn inside one job. A call while that job is active and Running
     * returns the same LiveData. Otherwise clearMap wipes earlier room statuses and the run starts
     * over.
     */
    fun pullForAllGroups(forced: Boolean = false): MutableLiveData<JobResult<Boolean>> {
        if (groupPullJob?.isActive == true && pullForAllGroupsResult.value?.currentStatus == JobStatus.Running) {
            Timber.tag(TAG).d("Already running.")
            return pullForAllGroupsResult
        }
        clearMap()
        pullForAllGroupsResult.postValue(JobResult(JobStatus.Running))
        groupPullJob = GlobalScope.launch {
            withContext(Dispatchers.IO) {
                Timber.tag(TAG).d("Delaying all groups pull job for 2 seconds")
                delay(2000)
                val groups = MyStorageManager.shared().getAllJoinedGroups()
                // Groups are pulled the same way as in pullForGroup. A null list pulls nothing. An
                // exception in one group marks only that room Failed, and the loop moves on.
                groups?.forEach { thread ->
                    try {
                        // A placeholder stored by getArchivedGroupMessages during this run is
                        // reused here, so callers holding it see this group's real outcome.
                        if (mapIsRunning.containsKey(thread.entityID)) {
                            mapIsRunning[thread.entityID]!!.postValue(JobResult(JobStatus.Running))
                        } else {
                            mapIsRunning[thread.entityID] = MutableLiveData()
                            mapIsRunning[thread.entityID]!!.postValue(JobResult(JobStatus.Running))
                        }
                        val archivedMessages = arrayListOf<MessageModelJava>()
                        Timber.tag(TAG).d("Pulling message for thread: %s", thread.entityID)
                        val roomJid = JidCreate.from(thread.entityID)

                        val mamManager = MamManager.getInstanceFor(XMPPManager.shared().connection, roomJid)
                        var pageCount = 1
                        val mamQuery = mamManager.queryMostRecentPage(roomJid, PAGE_SIZE_INITIAL)

                        var continuePulling = processGroupPage(pageCount, mamQuery.messages, thread, gson, archivedMessages)

                        while (continuePulling && !mamQuery.isComplete) {
                            pageCount++
                            val pageMessages = mamQuery.pagePrevious(PAGE_SIZE_AFTER)
                            continuePulling = processGroupPage(pageCount, pageMessages, thread, gson, archivedMessages)
                        }

                        if (archivedMessages.isNotEmpty()) {
                            val lastMessage = processMessage(archivedMessages.reversed(), thread)
                            lastMessage?.let { message ->
                                NetworkManager.shared().a.bus.send(NetworkEvent.threadLastMessageUpdated(message.thread))
                            }
                        }

                        mapIsRunning[thread.entityID]?.postValue(JobResult(JobStatus.Complete, true))
                    } catch (ex: Exception) {
                        mapIsRunning[thread.entityID]?.postValue(JobResult(JobStatus.Failed, false))
                        ex.printStackTrace()
                    }
                }
                // Posted once every group has been tried, whatever each result was. Per-room
                // outcomes stay in mapIsRunning.
                pullForAllGroupsResult.postValue(JobResult(JobStatus.Complete))
            }
        }
        return pullForAllGroupsResult
    }

    /**
     * Handles one archive page and returns whether an older page should be fetched. Entries are
     * walked from the end of the page back to its start. Each return false inside forEach leaves
     * the whole method, because forEach is inline.
     */
    internal fun processGroupPage(pageCount: Int, xmppMessages: List<org.jivesoftware.smack.packet.Message>, thread: Thread, gson: Gson, archivedMessages: ArrayList<MessageModelJava>): Boolean {
        var returnValue = true
        try {
            Timber.tag(TAG).d("Page Number:%s, Messages in page: %s",pageCount, xmppMessages.size)
            // The thread's cutoff time in milliseconds. A value that cannot be read as a Long
            // throws, which lands in the catch and stops paging.
            val threadPullTime: Long = thread.metaValueForKey("threadPullAfter").value.toString().toLong()
            xmppMessages.asReversed().forEach { message ->
                val affiliationExtension = MUCLightElements.AffiliationsChangeExtension.from(message)
                val followupReceipt = ChatMarkersElements.ReceivedExtension.from(message)
                val displayedReceipt = ChatMarkersElements.DisplayedExtension.from(message)
                // Entries older than an affiliation change that names the current user are never
                // pulled.
                if (affiliationExtension != null && isCurrentUserAffiliation(affiliationExtension)) {
                    Timber.tag(TAG).d("Affiliation message found, stopping message pull")
                    return false
                }
                // Delivered and seen markers are handed to the live marker listener as if just
                // received. They never stop paging.
                if (followupReceipt != null) {
                    Timber.tag(TAG).d("Processing delivered receipt")
                    XMPPManager.shared().xmppChatMarkersListener.newReceivedMessage(message)
                    returnValue = true
                } else if (displayedReceipt != null) {
                    Timber.tag(TAG).d("Processing seen receipt")
                    XMPPManager.shared().xmppChatMarkersListener.newDisplayedMessage(message)
                    returnValue = true
                } else {
                    // Each chat body is a JSON array of message models, and a null body yields
                    // null so the entry is skipped. Only the first element is checked against the
                    // cutoff and the store, but all elements are collected.
                    val messages: List<MessageModelJava>? = gson.fromJson(message.body, object : TypeToken<List<MessageModelJava>>() {}.type)
                    messages?.let { listOfMessages ->
                        if (listOfMessages.isNotEmpty()) {
                            val singleMessage = listOfMessages.first()
                            val messageDate = Date(singleMessage.messageDateMs)
                            // Receipt models are exempt from the cutoff. Example: with
                            // threadPullAfter 1000, a messageDateMs of 900 stops paging, while
                            // 1000 or later passes.
                            if (!singleMessage.isReciept && threadPullTime > singleMessage.messageDateMs) {
                                Timber.tag(TAG).d("Message is older than thread pull time, stopping message pull")
                                return false
                            }
                            // entityID!! and the current user's entityID!! throw when missing, and
                            // the catch then stops paging for this room.
                            val foundMessage = MyStorageManager.shared().getMessageByEntityId(singleMessage.entityID!!)
                            // An already stored message stops paging, unless it is the user's own
                            // message not yet Seen, in which case paging goes on.
                            if (!singleMessage.isReciept && foundMessage != null) {
                                // Normal message that is already stored locally
                                returnValue = if (foundMessage.sender.entityID == ChatHelper.getCurrentUser()?.entityID!! && foundMessage.status?.toInt() != MessageSendStatus.Seen.ordinal) {
                                    Timber.tag(TAG).d("My message exists but not marked as seen: %s", foundMessage.textString)
                                    true
                                } else {
                                    Timber.tag(TAG).d("Message already exists: %s", foundMessage.textString)
                                    false
                                }
                            } else if (singleMessage.senderEntityID != ChatHelper.getCurrentUser()?.entityID!!) {
                                archivedMessages.addAll(listOfMessages)
                                returnValue = true
                            }

                            // The cap is checked per chat entry, so on page 20 the first non-empty
                            // body stops paging.
                            if (pageCount >= 20) {
                                Timber.tag(TAG).d("Max page pull limit reached, stopping message pull")
                                return false
                            }
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            // Any error ends paging for this room without marking it Failed.
            Timber.tag(TAG).d(ex)
            return false
        }

        // Each entry overwrites returnValue, so the oldest entry on the page decides. Example: the
        // two newest entries are new (true) but the oldest is already stored (false), so no
        // further page is fetched.
        return returnValue
    }

    /**
     * Stores models in list order and skips receipt models. For each stored message it queues a
     * group delivery marker and also sends a received marker to the room. The result is whatever
     * the last non-receipt model produced, so a trailing deletion gives null. A failing model is
     * logged and skipped.
     */
    internal fun processMessage(list: List<MessageModelJava>, thread: Thread) : Message? {
        var returnMessage: Message? = null
        list.forEach { message ->
            try {
                if (!message.isReciept) {
                    returnMessage = parseMessage(message, thread)
                    returnMessage?.update()
                    // Send deliver receipt
                    returnMessage?.let {
                        ChatHelper.addGroupDeliveryMarkerToQueue(it)
                        Timber.tag(TAG).d("Sending delivered receipt")
                        // Sent as a groupchat marker to the room's bare JID, on behalf of the
                        // current user's JID.
                        XMPPManager.shared().xmppChatMarkersManager().markMessageAsReceived(
                            it.entityID,
                            ChatHelper.getBareJID(it.thread.entityID),
                            ChatHelper.getCurrentUserJid(),
                            null,
                            org.jivesoftware.smack.packet.Message.Type.groupchat)
                    }
                }


            } catch (ex: Exception) {
                Timber.tag(TAG).d("Error processing message: %s", ex.message)
            }
        }
        // Only the final message becomes the thread's lastMessage and raises messageAdded. Earlier
        // messages in the same batch raise no event here.
        returnMessage?.let { message ->
            message.thread.lastMessage = message
            message.thread.update()
            NetworkManager.shared().a.bus.send(NetworkEvent.messageAdded(message.thread, message))
        }
        return returnMessage
    }

    /**
     * Handles a deletion model or a new message. Returns null for deletions and on any error.
     */
    private fun parseMessage(messageModel: MessageModelJava, thread: Thread): Message? {
        try {
            // A deletion carries the ids to remove as a JSON array string under
            // "message-entity-ids".
            if (messageModel.type != null && messageModel.type?.toInt() == MessageType.Deleted.ordinal && messageModel.values().containsKey("message-entity-ids")) {
                val entityIds: String = messageModel.valueForKey("message-entity-ids") as String
                Timber.tag(TAG).d("Deleting messages with entity Id: %s", entityIds)
                val list = Gson().fromJson<List<String>>(entityIds, object : TypeToken<List<String?>?>() {}.type)
                var originalMessage: Message? = null
                for (msgId in list) {
                    val storedMessage: Message? = StorageManager.shared().getMessageWithEntityID(msgId)
                    // Only stored messages whose sender matches the deletion's sender are changed,
                    // so one member's request cannot delete another member's message.
                    if (storedMessage == null || storedMessage.sender?.entityID != messageModel.senderEntityID) {
                        Timber.tag(TAG).d("Skipping delete for message not sent by requester: %s", msgId)
                        continue
                    }
                    originalMessage = storedMessage
                    // A message already of Deleted type keeps its type and skips the file step,
                    // but is still marked read and gets the placeholder text.
                    if (originalMessage.type == null || originalMessage.type?.toInt() != co.weldania.core.types.MessageType.Deleted.ordinal) {
                        originalMessage.messageType = co.weldania.core.types.MessageType.Deleted
                        try {
                            // Removes the downloaded media file, if any. A failure here is logged
                            // and does not stop the deletion.
                            if (originalMessage.values().containsKey("local-path")) {
                                val filePath: String = originalMessage.valueForKey("local-path") as String
                                val mediaFile = File(filePath)
                                if (mediaFile.exists()) {
                                    mediaFile.delete()
                                }
                            }
                        } catch (ex: Exception) {
                            Timber.tag(TAG).d("Unable to delete local file for message: %s", msgId)
                            ex.printStackTrace()
                        }
                    }
                    originalMessage.setRead(true)
                    originalMessage.textString = "This message has been deleted"
                    originalMessage.update()
                }
                // Only the last message changed in this loop is reported.
                originalMessage?.let {
                    NetworkManager.shared().a.bus.send(NetworkEvent.messageAdded(thread, it))
                }
                return null
            } else {
                // Create message and add it to thread
                val xmppUserJid: BareJid = JidCreate.bareFrom(messageModel.senderEntityID)
                // New messages are stored as Delivered and unread, with both date and createdDate
                // taken from the sender's timestamp.
                val message = DaoCore.getEntityForClass(Message::class.java)!!
                DaoCore.createEntity(message)
                message.entityID = messageModel.entityID
                message.textString = messageModel.textString
                message.date = Date(messageModel.messageDateMs)
                message.messageStatus = MessageSendStatus.Delivered
                message.setRead(false)
                message.senderId = messageModel.senderId
                message.threadId = messageModel.threadId
                message.type = messageModel.type
                message.createdDate = Date(messageModel.messageDateMs)
                // Every JSON key of the model is copied into the message's values as text produced
                // by toString.
                for (key in messageModel.json.keys) {
                    message.setValueForKey(messageModel.valueForKey(key as String).toString(), key)
                }

                // We check to see if there's a user with the same ID as the sender of the message if not, then we fetch them
                var user: User? = StorageManager.shared().fetchUserWithEntityID(messageModel.senderEntityID)
                // An unknown sender is fetched from their vCard with blockingGet, which blocks
                // this IO thread. A failure throws, and the message is dropped with a null result.
                if (user == null) {
                    user = XMPPManager.shared().userManager.updateUserFromVCard(xmppUserJid).blockingGet()
                }
                message.sender = user
                message.update()
                thread.addMessage(message)
                return message
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return null
    }

    /**
     * True when any affiliation key's JID string exactly equals the current user's entity ID.
     */
    private fun isCurrentUserAffiliation(affiliationsChangeExtension: MUCLightElements.AffiliationsChangeExtension): Boolean {
        affiliationsChangeExtension.affiliations.forEach { affiliatedJids ->
            if (affiliatedJids.key.toString() == ChatSDK.currentUser().entityID)
                return true
        }
        return false
    }

    /**
     * Queues a delivery marker row only when read receipts are enabled, stamped with MyTrueTimeRx
     * time. type!! throws when the model has no type.
     */
    private fun addDeliveryToQueue(xmppMessage: MessageModelJava) {
        val senderEntityID: String = xmppMessage.senderEntityID
        Timber.tag(TAG).v("senderEntityID : %s", senderEntityID)
        val readReceiptsEnabled = NortenixSharedPreferences.getReadReceiptsEnabled()
        if (readReceiptsEnabled) {
            DaoCore.createEntity(DeliveryMarkersQueue(
                MyTrueTimeRx.now().time,
                senderEntityID,
                MessageSendStatus.Seen.ordinal,
                xmppMessage.entityID,
                MessageSendStatus.Sending.ordinal,
                xmppMessage.threadType,
                xmppMessage.date?.time,
                xmppMessage.type!!.toInt(),
                senderEntityID))
        }
    }

    /**
     * Builds a PrivateGroup thread that the current user created and belongs to. Its
     * threadPullAfter is the stored first_login_time, falling back to now. processGroupPage uses
     * that as the cutoff, so archive entries from before that time are never pulled into it.
     */
    private fun createPrivateGroupThread(roomEntityId: String): Thread {
        // Create thread entity
        val entityThread = DaoCore.getEntityForClass(Thread::class.java) as Thread
        DaoCore.createEntity(entityThread)
        entityThread.entityID = roomEntityId
        entityThread.creatorEntityId = ChatHelper.getCurrentUser()?.entityID!!
        entityThread.creationDate = MyTrueTimeRx.now()
        entityThread.type = ThreadType.PrivateGroup
        entityThread.addUsers(*arrayOf(ChatHelper.fetchOrCreateEntityUser(ChatHelper.getCurrentUser()?.entityID!!)))
        entityThread.setMetaValue("threadPullAfter", CommonSharedPrefUtils.getInstance("user_settings_file").getLong("first_login_time", MyTrueTimeRx.now().time).toString())
        return entityThread
    }
}
