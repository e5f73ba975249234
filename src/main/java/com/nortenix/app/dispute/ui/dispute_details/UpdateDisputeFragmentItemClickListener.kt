package com.nortenix.app.dispute.ui.dispute_details

import android.view.View
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener

/**
 * Native Groupie item click handler; "dilates" is loaded once when the class initializes.
 */
class UpdateDisputeFragmentItemClickListener(val  fragment:UpdateDisputeFragment): OnItemClickListener {
    external override fun onItemClick(item: Item<*>, view: View)
    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

}
