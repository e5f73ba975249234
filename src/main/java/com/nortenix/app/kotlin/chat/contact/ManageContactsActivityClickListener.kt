package com.nortenix.app.kotlin.chat.contact

import android.view.View

class ManageContactsActivityClickListener(
    @JvmField val `f$0`: ManageContactsActivity
) : View.OnClickListener {
    /**
     * The add button's click handler; it holds a strong reference to the activity.
     */
    override fun onClick(v: View?) {
        ManageContactsActivity.onAddClick(`f$0`, v!!)
    }
}
