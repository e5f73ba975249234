package com.nortenix.app.kotlin.chat.contact

import android.view.View

class `_$$Lambda$ManageContactsActivity$MjrWs7_a7HlDPjR_cTEklTcsw74`(
    @JvmField val `f$0`: ManageContactsActivity
) : View.OnClickListener {
    /**
     * This is a native click handler holding a strong reference to the activity.
     */
    external override fun onClick(v: View?)

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }
}
