package com.nortenix.app.kotlin.chat.contact

import android.view.View

class ManageContactsActivityClickListener(
    @JvmField val activity: ManageContactsActivity
) : View.OnClickListener {
    /**
     * The add button's click handler; it holds a strong reference to the activity.
     */
    override fun onClick(v: View?) {
        ManageContactsActivity.onAddClick(activity, v!!)
    }
}
