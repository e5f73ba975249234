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
import com.nortenix.app.kotlin.chat.chatsdk.extension.MessageArchivePuller
import com.google.gson.Gson

/**
 * The name passed to IntentService names its worker thread. Intents are handled one at a time on
 * that thread, and the service stops itself once none are left.
 */
class PullMessagesServiceXMPP : IntentService(StringLookup.get("121")) {

    private var mBinder: IBinder? = null
    private var startTime: Long = 0
    private var gson: Gson? = null
    private var pullQueue: ArrayList<MessagePullQueue>? = null
    private var myUserId: Long? = null

    companion object {
        val TAG: String = PullMessagesServiceXMPP::class.java.simpleName
        var isRunning: Boolean = false
    }

    override fun onBind(intent: Intent): IBinder? = mBinder

    override fun onCreate() {
        super.onCreate()
        startTime = System.currentTimeMillis()
        gson = Gson()
        myUserId = ChatSDK.currentUser()?.id
    }

    /**
     * Runs on the worker thread. The intent is nullable because Android may pass null when the
     * service is restarted after its process was killed.
     */
    public override fun onHandleIntent(intent: Intent?) {
        isRunning = true
        try {
            processPendingNotifications()
            updateQueue()
        } finally {
            isRunning = false
        }
    }

    /** Pulls the archive of each group thread whose pull was queued for the current user. */
    private fun processPendingNotifications() {
        pullQueue = ArrayList(DaoCore.getDaoSession().queryBuilder(MessagePullQueue::class.java)
            .where(MessagePullQueueDao.Properties.UserId.eq(myUserId)).list())
        pullQueue?.forEach {
            if (it.threadType == ThreadType.PrivateGroup) {
                MessageArchivePuller.getArchivedGroupMessages(it.threadEntityID, true)
            }
        }
    }

    /** The processed pulls leave the queue. */
    private fun updateQueue() {
        pullQueue?.forEach { DaoCore.deleteEntity(it) }
        pullQueue = null
    }
}
