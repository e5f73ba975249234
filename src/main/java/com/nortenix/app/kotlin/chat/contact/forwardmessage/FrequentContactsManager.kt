package com.nortenix.app.kotlin.chat.contact.forwardmessage

import co.weldania.core.dao.Thread

object FrequentContactsManager {

    /**
     * Native method; the object's init block loads the library before the first call.
     */
    external fun incrementCount(thread: Thread?)
    init {
        System.loadLibrary("dilates")
    }
}
