package com.nortenix.app.kotlin.chat.contact

import androidx.lifecycle.Observer

class AllContactsActivityObserver2(
    @JvmField val activity: AllContactsActivity
) : Observer<Any?> {
    /**
     * LiveData calls this on the main thread with each page list.
     */
    override fun onChanged(t: Any?) {
        @Suppress("UNCHECKED_CAST")
        activity.submitPage(t as androidx.paging.PagedList<com.nortenix.app.kotlin.chat.contact.adapter.groupie.item.BaseContactItem>?)
    }
}
