/*
 * Sits between conversation screens and the chat SDK's storage, thread handler and XMPP MUC Light
 * manager. Local queries such as search, recent threads, unread counts and pinned items call
 * MyStorageManager synchronously and return their results directly. Group operations, which cover
 * membership, admins, room config, affiliation, leaving and creation, return Rx Completable or
 * Single values that do nothing until subscribed. loadMoreThreads blocks instead, and several
 * methods cast ChatSDK.thread() to app-specific handler types, so those handlers must be the
 * installed ones.
 */
package com.nortenix.app.kotlin.chat.conversation.repository

import co.weldania.core.dao.Message
import co.weldania.core.dao.PinnedItem
import co.weldania.core.dao.User
import co.weldania.core.interfaces.ThreadType
import co.weldania.core.session.ChatSDK
import co.weldania.core.session.StorageManager
import co.weldania.xmpp.XMPPManager
import com.google.gson.Gson
import com.nortenix.app.kotlin.chat.chatsdk.extension.MyStorageManager
import com.nortenix.app.kotlin.chat.chatsdk.extension.MyThreadHandler
import com.nortenix.app.kotlin.chat.chatsdk.extension.MyXmppThreadHandler
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.media.FileUploadManager
import com.nortenix.app.kotlin.media.UploadFileResponse
import com.nortenix.common.repository.BaseRepository
import com.nortenix.common.utils.MyTrueTimeRx
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import org.jivesoftware.smackx.muclight.MUCLightAffiliation
import org.jxmpp.jid.Jid
import timber.log.Timber
import java.util.UUID

open class ConversationsRepository : BaseRepository() {
    companion object {
        var TAG = ConversationsRepository::class.java.simpleName
    }

    fun getFrequentThreadsMatching(threadType: Int, text: String?, limit: Int): List<co.weldania.core.dao.Thread?>? {
        return MyStorageManager.shared().getFrequentThreadsMatching(threadType, text, limit)
    }

    fun getUsersWithoutThreadsMatching(text: String?): List<User?>? {
        return MyStorageManager.shared().getUsersWithoutThreadsMatching(text)
    }

    fun getThreadsMatching(text: String): List<co.weldania.core.dao.Thread> {
        // The cast throws ClassCastException if the SDK's thread handler is not a MyThreadHandler.
        return (ChatSDK.thread() as MyThreadHandler).getThreadsMatching(text)
    }

    fun getMessagesMatching(text: String): List<Message> {
        return (ChatSDK.thread() as MyThreadHandler).getMessagesMatching(text)
    }

    fun getRecentMessages(threadId: Long, maxCount: Int): List<Message?>? {
        return MyStorageManager.shared().getRecentMessages(threadId, maxCount)
    }

    fun getRecentThreadsMatching(threadType: Int, text: String?): List<co.weldania.core.dao.Thread?>? {
        return MyStorageManager.shared().getRecentThreadsMatching(threadType, text)
    }

    fun getPrivateThreadsPaginated(page: Int, pageSize: Int): List<co.weldania.core.dao.Thread> {
        // A null result from storage is turned into an empty list, so callers never see null here.
        return MyStorageManager.shared().getThreadsForCurrentUserPaginated(page, pageSize) ?: emptyList()
    }

    fun getPrivateThreads(threadType: Int): List<co.weldania.core.dao.Thread> {
        // Only the Private type uses the dedicated query; every other threadType value is passed
        // straight to the general per-type query.
        return if (threadType == ThreadType.Private) {
            MyStorageManager.shared().getPrivateThreadsForCurrentUser()
        } else {
            MyStorageManager.shared().getThreadsForCurrentUser(threadType)
        }
    }

    fun getVoiceRecentThreads(): List<co.weldania.core.dao.Thread>? {
        val messages = MyStorageManager.shared().getVoiceRecentThreads()

        // Stays null when storage returns null, which lets callers tell "no result" apart from an
        // empty list.
        var voiceRecentThreads: MutableList<co.weldania.core.dao.Thread>? = null
        if (messages != null) {
            voiceRecentThreads = mutableListOf()
            // Adds one entry per message in storage order with no de-duplication, so two messages
            // from the same thread give that thread twice.
            for (message in messages) {
                voiceRecentThreads.add(message.thread)
            }
        }

        return voiceRecentThreads
    }

    fun getUnreadThreadCount(): Int {
        return MyStorageManager.shared().getUnreadThreadCount()
    }

    fun getUnreadVoiceThreadCount(): Int {
        return MyStorageManager.shared().getUnreadVoiceThreadCount()
    }

    fun getThreadsByEntityIds(entityIds: List<String>): List<co.weldania.core.dao.Thread> {
        return MyStorageManager.shared().getThreadsWithEntityIds(entityIds)
    }

    fun getThreadByEntityId(threadEntityId: String, threadType: Int): co.weldania.core.dao.Thread? {
        // The lookup is scoped to the signed-in user's entity ID as well as the thread's.
        val currentUserEntityId = ChatSDK.currentUser().entityID
        return MyStorageManager.shared().fetchThreadWithEntityID(threadEntityId, currentUserEntityId, threadType)
    }

    fun addMembers(roomJid: String,  added: List<UIUser>?): Completable {
        // A null list completes at once without contacting the server, but an empty list is still
        // sent on.
        if (added == null) {
            return Completable.complete()
        }
        // Entity IDs are used directly as the member JIDs in the MUC Light request.
        val addedJid : MutableList<String?> = mutableListOf()
        added.forEach {
            addedJid.add(it.entityID)
        }
        return XMPPManager.shared().mucLightManager.addToMUCLight(roomJid, addedJid)
    }

    fun removeMembers(roomJid: String,  removed: List<UIUser>?): Completable {
        if (removed == null) {
            return Completable.complete()
        }
        val removedJid : MutableList<String?> = mutableListOf()
        removed.forEach {
            removedJid.add(it.entityID)
        }
        return XMPPManager.shared().mucLightManager.removeFromMUCLight(roomJid, removedJid)
    }

    fun updateAdmins(roomJid: String,  admin: List<String>): Completable {

        // Room name and subject are passed as null, and the admin IDs go as a JSON array string
        // under "adminlist"; for example ["a@x","b@x"] becomes the text ["a@x","b@x"].
        return XMPPManager.shared().mucLightManager.setRoomConfig(roomJid, null, null,
                hashMapOf("adminlist" to Gson().toJson(admin)))

    }

    fun leaveThread(roomJid: String) : Completable {
         return XMPPManager.shared().mucLightManager.leaveMUCLight(roomJid)
    }

    fun deleteThread(thread: co.weldania.core.dao.Thread): Completable {
        // Deletion goes through the SDK thread handler rather than the MUC Light manager.
        return ChatSDK.thread().deleteThread(thread)
    }

    fun getGroupOccupants(roomJid: String) : Single<HashMap<Jid, MUCLightAffiliation>> {
        return XMPPManager.shared().mucLightManager.loadMUCLightMembers(roomJid)
    }

    fun getGroupInfo(roomJid: String) : Single<HashMap<String, String>> {
        return XMPPManager.shared().mucLightManager.getRoomConfig(roomJid)
    }

    fun updateGroupInfo(roomJid: String, roomName: String?, roomSubject : String?, customConfig : HashMap<String, String>?) : Completable {
        return XMPPManager.shared().mucLightManager.setRoomConfig(roomJid, roomName, roomSubject, customConfig)
    }

    fun changeAffiliation(roomJid: String, userJid : String, affiliation: MUCLightAffiliation) : Completable {
        return XMPPManager.shared().mucLightManager.changeAffiliation(roomJid, userJid, affiliation)
    }

    fun createMongooseGroupThread(title : String, subject : String, imagePath: String?, userIds : List<Long>) : Single<co.weldania.core.dao.Thread> {
        // Matches on the contacts' local ids, so any id in userIds that is not a current contact
        // is silently dropped from the new group.
        val users = ChatSDK.contact().contacts().filter {it.id in userIds}
        // A null image path is sent as an empty string, so the "imageurl" key is present in the
        // config either way.
        val path = imagePath ?: ""
        val config = hashMapOf(Pair("imageurl", path))
        return XMPPManager.shared()
                .mucLightManager
                .createMUCLight(users, title, subject, config)
    }

    fun addPinnedItem(pinnedItem : PinnedItem) {
        MyStorageManager.shared().addPinnedItem(pinnedItem)
    }

    fun getPinnedItems(limit : Int) : List<PinnedItem>? {
        return MyStorageManager.shared().getPinnedItems(limit)
    }

    fun removePinnedItem(pinnedItem : PinnedItem) : Boolean? {
        return MyStorageManager.shared().removePinnedItem(pinnedItem)
    }

    fun createThread(userEntityId: String) : Single<co.weldania.core.dao.Thread> {
        // The user lookup runs only on subscription, and an exception thrown inside Single.create
        // goes to the subscriber's onError.
        return Single.create<User> { emitter ->
            val user = ChatHelper.fetchOrCreateEntityUser(userEntityId)
            // A user with no usable name gets the local part of its JID, which then also becomes
            // the direct thread's name.
            if (user.name.isNullOrBlank()) {
                user.name = ChatHelper.getJidLocalPart(userEntityId)
            }
            emitter.onSuccess(user)
        }.flatMap {
            (ChatSDK.thread() as MyXmppThreadHandler).createDirectThread(
                    it.name, it, ThreadType.Private1to1
            )
        }
    }

    fun uploadImage(imagePath: String?) : Flowable<UploadFileResponse>{
        // The `!!` operators throw at call time, before any Flowable exists, when there is no
        // current user or it has no entity ID; each call uses a fresh random UUID, and the MIME
        // type is fixed to image/jpeg.
        return FileUploadManager.uploadFile(imagePath,
                ChatHelper.getCurrentUser()!!.entityID!!,
                UUID.randomUUID().toString(), true, false,"image/jpeg")
    }

    fun loadMoreThreads(fromMessage: Message?, threadType: Int): List<Message> {
        Timber.tag(TAG).v("loadMoreThreadsstart")
        // blockingGet holds the calling thread until the Single emits and rethrows its error. The
        // result is a list of messages, not threads.
        val threads = (ChatSDK.thread() as MyThreadHandler).loadMoreThreads(fromMessage,  threadType).blockingGet()
        Timber.tag(TAG).v("loadMoreThreadsDone")
        return threads
    }
    fun updateGroupThread(roomJid: String,  added: List<UIUser>?, removed: List<UIUser>?): Completable {

        // A null input list stays null here and is passed to updateMUCLightThread as null rather
        // than as an empty list.
        var addedUsers : ArrayList<User>? = null
        var removedUsers : ArrayList<User>? = null

        if (added != null) {
            addedUsers = arrayListOf()
            added.forEach{
                // Unlike addMembers, each entity ID is resolved to a stored User through
                // fetchOrCreateEntityWithEntityID before it is sent.
                addedUsers.add(StorageManager.shared().fetchOrCreateEntityWithEntityID(User::class.java, it.entityID))
            }
        }

        if (removed != null) {
            removedUsers = arrayListOf()
            removed.forEach{
                removedUsers.add(StorageManager.shared().fetchOrCreateEntityWithEntityID(User::class.java, it.entityID))
            }
        }

        return XMPPManager.shared().mucLightManager.updateMUCLightThread(roomJid, addedUsers, removedUsers)
    }

    // Records the current true time under the thread's pull-after meta key
    fun updateThreadPullTime(threadEntityId : String): Completable {
        // The work runs only when the Completable is subscribed.
        return Completable.create {
            try {
                // The thread is looked up as Private1to1 for the current user, whatever its real
                // type.
                val thread =
                    StorageManager.shared().fetchThreadWithEntityID(threadEntityId, ChatHelper.getCurrentUser()?.entityID, ThreadType.Private1to1)
                // Stores the .time value of MyTrueTimeRx.now() as a decimal string.
                thread.setMetaValue("threadPullAfter", MyTrueTimeRx.now().time.toString())
                thread.update()
            } catch (e : Exception) {
                e.printStackTrace()
            }

            // Any exception from the lookup or the save is only printed, so the Completable still
            // completes and the caller cannot detect a failed update.
            it.onComplete()
        }
    }
}
