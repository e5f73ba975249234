package com.nortenix.app.kotlin.chat.backup

import co.weldania.core.dao.Thread
import co.weldania.xmpp.MessageModelJava
import io.reactivex.Observable
import java.lang.reflect.Type

object RestoreHelper {

    // Native library that implements the external members
    init {
        System.loadLibrary("dilates")
    }

    external fun loadMessages()

    private external fun processMessage(messageModelJava: MessageModelJava)

    private external fun parseMessage(messageModelJava: MessageModelJava, thread: Thread): Observable<*>

    private external fun createPrivate1to1Thread(toId: String, messageModelJava: MessageModelJava): Thread

    private external fun createPrivateGroupThread(roomId: String): Thread

    private external fun loadThreads()

    private external fun loadUsers()

    /**
     * Returns Any, so callers must cast the result to the type described by the type argument.
     */
    private external fun loadJson(type: Type, filePath: String): Any

    /**
     * Public var on a singleton: one value shared by every caller, and empty until set.
     */
    var myEntityId: String = ""

    private val TAG = this::class.java.simpleName
}
