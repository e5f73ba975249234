package com.nortenix.app.kotlin.chat.contact

class ContactProfileActivityRunnable2(
    @JvmField val activity: ContactProfileActivity
) : Runnable {
    /**
     * This is a native run body. The only captured state is the activity.
     */
    external override fun run()

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }
}
