/*
 * Bridges Groupie item clicks on the main list to the main activity.
 */
package com.nortenix.app.kotlin.chip

import android.view.View
import com.nortenix.app.kotlin.chip.adapter.items.ChipInBaseItem
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener

/**
 * Opens the user's own chip-in that was tapped.
 */
class ChipInMainActivityItemClickListener(@JvmField val activity: ChipInMainActivity) :
    OnItemClickListener {

    /**
     * Items that are not ChipInBaseItem are ignored; for those that are, only their response is
     * handed to the activity.
     */
    override fun onItemClick(item: Item<*>, view: View) {
        (item as? ChipInBaseItem)?.let { activity.onItemClick(it.response) }
    }
}
