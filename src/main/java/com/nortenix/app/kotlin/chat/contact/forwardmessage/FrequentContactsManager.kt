package com.nortenix.app.kotlin.chat.contact.forwardmessage

import co.weldania.core.dao.DaoCore
import co.weldania.core.dao.FrequentThreads
import co.weldania.core.dao.Thread
import co.weldania.core.session.ChatSDK
import com.nortenix.app.kotlin.chat.chatsdk.extension.MyStorageManager

object FrequentContactsManager {

    /**
     * Counts one more message sent in the thread by the current user (the forward screen lists
     * the most counted threads first).
     */
    fun incrementCount(thread: Thread?) {
        val creator = ChatSDK.currentUser()?.entityID
        if (thread?.entityID == null || creator == null) return
        val row = MyStorageManager.shared().getFrequentThreadEntity(thread.entityID, creator, thread.type)
        if (row == null) {
            DaoCore.createEntity(FrequentThreads(null, thread.entityID, creator, thread.type, 1L))
        } else {
            row.count = (row.count ?: 0L) + 1
            DaoCore.updateEntity(row)
        }
    }
}
