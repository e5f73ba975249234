package com.nortenix.app.kotlin.chat.contact

class ContactProfileActivityRunnable1(
    @JvmField val activity: ContactProfileActivity
) : Runnable {
    /**
     * This runs on whatever thread or handler the Runnable is posted to.
     */
    external override fun run()

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }
}
