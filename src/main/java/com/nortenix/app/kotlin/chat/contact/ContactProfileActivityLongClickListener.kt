package com.nortenix.app.kotlin.chat.contact

import android.view.View

class ContactProfileActivityLongClickListener(
    @JvmField val activity: ContactProfileActivity
) : View.OnLongClickListener {
    /**
     * Returning true consumes the long press, so no click follows it. Returning false lets the
     * click fire too.
     */
    external override fun onLongClick(v: View?): Boolean

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }
}
