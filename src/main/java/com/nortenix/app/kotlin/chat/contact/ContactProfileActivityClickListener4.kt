package com.nortenix.app.kotlin.chat.contact

import android.view.View

class ContactProfileActivityClickListener4(
    @JvmField val activity: ContactProfileActivity
) : View.OnClickListener {
    /**
     * This runs on the main thread. Its only state is the captured activity.
     */
    external override fun onClick(v: View?)

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }
}
