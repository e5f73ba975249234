package com.nortenix.app.kotlin.chat.contact

import android.view.View

class ContactMultiSelectActivityClickListener(
    @JvmField val `f$0`: ContactMultiSelectActivity
) : View.OnClickListener {
    /**
     * Click callbacks run on the main thread. The nullable v is passed through without a check.
     */
    override fun onClick(v: View?) = `f$0`.onNextClick()
}
