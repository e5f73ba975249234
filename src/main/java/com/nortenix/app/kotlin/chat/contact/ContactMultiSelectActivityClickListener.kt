package com.nortenix.app.kotlin.chat.contact

import android.view.View

class ContactMultiSelectActivityClickListener(
    @JvmField val activity: ContactMultiSelectActivity
) : View.OnClickListener {
    /**
     * Click callbacks run on the main thread. The nullable v is passed through without a check.
     */
    override fun onClick(v: View?) = activity.onNextClick()
}
