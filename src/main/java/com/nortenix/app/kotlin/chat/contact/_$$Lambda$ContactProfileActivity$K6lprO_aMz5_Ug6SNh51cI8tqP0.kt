package com.nortenix.app.kotlin.chat.contact

import android.view.View

class `_$$Lambda$ContactProfileActivity$K6lprO_aMz5_Ug6SNh51cI8tqP0`(
    @JvmField val `f$0`: ContactProfileActivity
) : View.OnClickListener {
    /**
     * This is a native handler with the activity as its sole captured value.
     */
    external override fun onClick(v: View?)

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }
}
