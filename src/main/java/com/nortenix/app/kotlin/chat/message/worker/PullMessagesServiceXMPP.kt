/*
 * Works through the signed-in user's queued message pulls on the IntentService worker thread. For
 * each intent, updateQueue reloads that user's MessagePullQueue rows. processPendingNotifications
 * then runs the local notifications, pulls the archive of each private-group thread and deletes
 * every row it reaches. The user id is read once in onCreate, so every intent handled by one
 * instance uses the same id.
 */
package com.nortenix.app.kotlin.chat.message.worker

import lookup.StringLookup
import android.app.IntentService
import android.content.Intent
import android.os.IBinder
import co.weldania.core.dao.DaoCore
import co.weldania.core.dao.MessagePullQueue
import co.weldania.core.dao.MessagePullQueueDao
import co.weldania.core.interfaces.ThreadType
import co.weldania.core.session.ChatSDK
import com.google.gson.Gson
import com.nortenix.app.kotlin.chat.chatsdk.extension.MessageArchivePuller
import com.nortenix.app.kotlin.notification.LocalNotificationHandler

class PullMessagesServiceXMPP : IntentService(StringLookup.get("121")) {

    private var mBinder: IBinder? = null
    private var startTime: Long = 0
    private var gson: Gson? = null
    private var pullQueue: ArrayList<MessagePullQueue>? = null
    private var myUserId: Long? = null

    companion object {
        val TAG: String = PullMessagesServiceXMPP::class.java.simpleName
        /**
         * Cleared in the finally block, so a failed pull still resets it.
         */
        var isRunning: Boolean = false
    }

    override fun onBind(intent: Intent): IBinder? = mBinder

    override fun onCreate() {
        super.onCreate()
        startTime = System.currentTimeMillis()
        gson = Gson()
        myUserId = ChatSDK.currentUser()?.id
    }

    public override fun onHandleIntent(intent: Intent?) {
        isRunning = true
        try {
            // Must run first: one instance can handle several intents, and without the reload the
            // previous intent's rows would be handled again.
            updateQueue()
            processPendingNotifications()
        } finally {
            isRunning = false
        }
    }

    /**
     * Pulls each queued thread's messages (groups from their MUC Light archive; 1-to-1 messages the
     * server hands on at sign-in) and drops it from the queue. Messages added are told locally.
     */
    private fun processPendingNotifications() {
        LocalNotificationHandler.handleLocalNotifications()
        pullQueue?.forEach { pull ->
            if (pull.threadType == ThreadType.PrivateGroup) {
                MessageArchivePuller.getArchivedGroupMessages(pull.threadEntityID, true)
            }
            // Rows of other thread types are deleted without a pull.
            DaoCore.deleteEntity(pull)
        }
    }

    /** The current user's queued pulls, as the pushes left them. */
    private fun updateQueue() {
        pullQueue = ArrayList(DaoCore.getDaoSession().queryBuilder(MessagePullQueue::class.java)
            .where(MessagePullQueueDao.Properties.UserId.eq(myUserId)).list())
    }
}
