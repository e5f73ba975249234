package com.nortenix.app.kotlin.chat.message.worker

import lookup.StringLookup
import android.app.IntentService
import android.content.Intent
import android.os.IBinder
import co.weldania.core.dao.MessagePullQueue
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
        init {
            // Runs when the class is first initialized, before any external method here can be
            // called. Without the library loaded, those calls throw UnsatisfiedLinkError.
            System.loadLibrary("dilates")
        }

        val TAG: String = PullMessagesServiceXMPP::class.java.simpleName
        var isRunning: Boolean = false
    }

    external override fun onBind(intent: Intent): IBinder?

    external override fun onCreate()

    /**
     * Runs on the worker thread. The intent is nullable because Android may pass null when the
     * service is restarted after its process was killed.
     */
    public external override fun onHandleIntent(intent: Intent?)

    private external fun processPendingNotifications()
    private external fun updateQueue()
}
