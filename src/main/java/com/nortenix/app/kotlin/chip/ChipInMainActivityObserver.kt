/*
 * Feeds each value emitted by the observed LiveData to the activity's submitMyRequests as a paged
 * list.
 */
package com.nortenix.app.kotlin.chip

import androidx.lifecycle.Observer
import androidx.paging.PagedList
import com.nortenix.app.kotlin.chip.adapter.items.ChipInBaseItem

class ChipInMainActivityObserver(@JvmField val activity: ChipInMainActivity) : Observer<Any> {

    override fun onChanged(value: Any) {
        // Only the PagedList class is checked at runtime, and element types are erased, so the
        // items are not verified here.
        @Suppress("UNCHECKED_CAST")
        activity.submitMyRequests(value as PagedList<ChipInBaseItem>?)
    }
}
