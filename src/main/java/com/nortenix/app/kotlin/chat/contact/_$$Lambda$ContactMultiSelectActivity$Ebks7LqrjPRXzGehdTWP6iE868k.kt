package com.nortenix.app.kotlin.chat.contact

import android.view.View

class `_$$Lambda$ContactMultiSelectActivity$Ebks7LqrjPRXzGehdTWP6iE868k`(
    @JvmField val `f$0`: ContactMultiSelectActivity
) : View.OnClickListener {
    /**
     * Click callbacks run on the main thread. The nullable v is passed through without a check.
     */
    override fun onClick(v: View?) = `f$0`.onNextClick()
}
