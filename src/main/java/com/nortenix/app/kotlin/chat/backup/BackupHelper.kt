package com.nortenix.app.kotlin.chat.backup

import co.weldania.core.dao.DaoCore
import co.weldania.xmpp.ThreadModel
import co.weldania.xmpp.UserModel
import co.weldania.xmpp.utils.MyMessageHelper
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.nortenix.app.kotlin.common.utilities.Helper
import java.io.File
import java.io.FileWriter
import java.lang.reflect.Type
import timber.log.Timber

/**
 * Writes the chat store to the Backup folder: threads and users as JSON lists, messages as a JSON
 * list in their wire form (MessageModelJava), one message appended at a time. RestoreHelper reads
 * the same files back.
 */
object BackupHelper {

    internal const val THREADS_FILE = "threads.json"
    internal const val USERS_FILE = "users.json"
    internal const val MESSAGES_FILE = "messages.json"

    private fun saveThreads() {
        val threads = DaoCore.getDaoSession().threadDao.loadAll().map {
            ThreadModel(it.id, it.entityID, it.creatorEntityId, it.type, it.creationDate, it.hasUnreadMessages,
                    it.deleted, it.name, it.imageUrl, it.rootKey, it.apiKey, it.creatorId ?: 0, it.lastMessageId ?: 0)
        }
        saveJson(threads, SaveThreadsType().type, Helper.getBackupFilePath(THREADS_FILE))
    }

    private fun writeToEndOfFile(filePath: String, text: String) {
        FileWriter(filePath, true).use { it.write(text) }
    }

    /** Threads and users first, then every message that has its thread and sender. */
    fun saveMessages() {
        saveThreads()
        saveUsers()
        val filePath = Helper.getBackupFilePath(MESSAGES_FILE)
        File(filePath).writeText("[")
        val gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
        var first = true
        for (message in DaoCore.getDaoSession().messageDao.loadAll()) {
            if (message.thread == null || message.sender == null || message.date == null) continue
            val model = MyMessageHelper.toMessageModel(message)
            model.threadEntityID = message.thread.entityID
            model.threadType = message.thread.type ?: model.threadType
            model.messageDateMs = message.date.time
            writeToEndOfFile(filePath, (if (first) "" else ",") + gson.toJson(model))
            first = false
        }
        writeToEndOfFile(filePath, "]")
        Timber.tag(TAG).d("Backup written to %s", filePath)
    }

    private fun saveUsers() {
        val users = DaoCore.getDaoSession().userDao.loadAll().map {
            UserModel().apply {
                id = it.id
                entityID = it.entityID
                authenticationType = it.authenticationType
                lastOnline = it.lastOnline
                alias = it.alias
            }
        }
        saveJson(users, SaveUsersType().type, Helper.getBackupFilePath(USERS_FILE))
    }

    /**
     * A plain Class cannot express List<ThreadModel>; a Type from a TypeToken subclass keeps the
     * element type.
     */
    private fun saveJson(obj: Any, type: Type, filePath: String) {
        FileWriter(filePath).use { Gson().toJson(obj, type, it) }
    }

    private val TAG = this::class.java.simpleName
}
