package com.nortenix.app.kotlin.chat.backup

import co.weldania.core.dao.DaoCore
import co.weldania.core.dao.Message
import co.weldania.core.dao.Thread
import co.weldania.core.dao.User
import co.weldania.core.interfaces.ThreadType
import co.weldania.core.session.StorageManager
import co.weldania.xmpp.MessageModelJava
import co.weldania.xmpp.ThreadModel
import co.weldania.xmpp.UserModel
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.nortenix.app.kotlin.common.utilities.Helper
import io.reactivex.Observable
import java.io.File
import java.io.FileReader
import java.lang.reflect.Type
import java.util.Date
import timber.log.Timber

/**
 * Reads the files BackupHelper wrote back into the chat store: users, threads, then each message
 * not stored yet, in the thread it was written from.
 */
object RestoreHelper {

    /** Users and threads first, so each message finds its thread and sender. */
    fun loadMessages() {
        loadUsers()
        loadThreads()
        @Suppress("UNCHECKED_CAST")
        val messages = loadJson(LoadMessagesListType().type, Helper.getBackupFilePath(BackupHelper.MESSAGES_FILE)) as List<MessageModelJava>
        messages.forEach { processMessage(it) }
    }

    private fun processMessage(messageModelJava: MessageModelJava) {
        if (messageModelJava.entityID == null || StorageManager.shared().getMessageWithEntityID(messageModelJava.entityID) != null) return
        val threadId = messageModelJava.threadEntityID ?: return
        val thread = StorageManager.shared().fetchThreadWithEntityID(threadId)
                ?: if (messageModelJava.threadType == ThreadType.Private1to1) createPrivate1to1Thread(threadId, messageModelJava)
                else createPrivateGroupThread(threadId)
        parseMessage(messageModelJava, thread).subscribe({}, { Timber.tag(TAG).d("Message not restored: %s", it.message) })
    }

    /** Stores the message with its saved state (status, read flag, date, values) in the thread. */
    private fun parseMessage(messageModelJava: MessageModelJava, thread: Thread): Observable<*> {
        return Observable.fromCallable {
            val message = DaoCore.createEntity(Message())
            message.entityID = messageModelJava.entityID
            message.type = messageModelJava.type
            message.status = messageModelJava.status
            message.setRead(messageModelJava.read ?: true)
            message.date = Date(messageModelJava.messageDateMs)
            message.createdDate = message.date
            messageModelJava.json?.forEach { (key, value) -> message.setValueForKey(value, key) }
            message.sender = StorageManager.shared().fetchOrCreateEntityWithEntityID(User::class.java, messageModelJava.senderEntityID)
            thread.addMessage(message)
            thread.lastMessage = message
            thread.update()
            message
        }
    }

    private fun createPrivate1to1Thread(toId: String, messageModelJava: MessageModelJava): Thread {
        val thread = DaoCore.createEntity(Thread())
        thread.entityID = toId
        thread.creatorEntityId = myEntityId
        thread.type = ThreadType.Private1to1
        thread.creationDate = Date(messageModelJava.messageDateMs)
        thread.update()
        val users = listOf(myEntityId, toId).filter { it.isNotEmpty() }.distinct()
                .map { StorageManager.shared().fetchOrCreateEntityWithEntityID(User::class.java, it) }
        thread.addUsers(users)
        return thread
    }

    private fun createPrivateGroupThread(roomId: String): Thread {
        val thread = DaoCore.createEntity(Thread())
        thread.entityID = roomId
        thread.creatorEntityId = myEntityId
        thread.type = ThreadType.PrivateGroup
        thread.creationDate = Date()
        thread.update()
        return thread
    }

    private fun loadThreads() {
        @Suppress("UNCHECKED_CAST")
        val threads = loadJson(LoadThreadsListType().type, Helper.getBackupFilePath(BackupHelper.THREADS_FILE)) as List<ThreadModel>
        for (model in threads) {
            if (model.entityID == null || StorageManager.shared().fetchThreadWithEntityID(model.entityID) != null) continue
            val thread = DaoCore.createEntity(Thread())
            thread.entityID = model.entityID
            thread.creatorEntityId = model.creatorEntityId
            thread.type = model.type
            thread.creationDate = model.creationDate
            thread.hasUnreadMessages = model.hasUnreadMessages
            thread.deleted = model.deleted
            thread.name = model.name
            thread.imageUrl = model.imageUrl
            thread.rootKey = model.rootKey
            thread.apiKey = model.apiKey
            thread.update()
            if (model.type == ThreadType.Private1to1) {
                thread.addUsers(listOf(myEntityId, model.entityID).filter { it.isNotEmpty() }.distinct()
                        .map { StorageManager.shared().fetchOrCreateEntityWithEntityID(User::class.java, it) })
            }
        }
    }

    private fun loadUsers() {
        @Suppress("UNCHECKED_CAST")
        val users = loadJson(LoadUsersListType().type, Helper.getBackupFilePath(BackupHelper.USERS_FILE)) as List<UserModel>
        for (model in users) {
            val user = StorageManager.shared().fetchOrCreateEntityWithEntityID(User::class.java, model.entityID ?: continue)
            model.authenticationType?.let { user.authenticationType = it }
            model.lastOnline?.let { user.lastOnline = it }
            model.alias?.let { user.alias = it }
            user.update()
        }
    }

    /**
     * Returns Any, so callers must cast the result to the type described by the type argument.
     * A missing backup file reads as an empty list.
     */
    private fun loadJson(type: Type, filePath: String): Any {
        if (!File(filePath).exists()) return emptyList<Any>()
        val gson = if (type == LoadMessagesListType().type) GsonBuilder().excludeFieldsWithoutExposeAnnotation().create() else Gson()
        return FileReader(filePath).use { gson.fromJson<Any>(it, type) } ?: emptyList<Any>()
    }

    /**
     * Public var on a singleton: one value shared by every caller, and empty until set.
     */
    var myEntityId: String = ""

    private val TAG = this::class.java.simpleName
}
