/*
 * Binds one summary entry's title and value into the item_dispute_summery row layout for Groupie.
 */
package com.nortenix.app.dispute.ui.newdispute.upload_evidence.summery_items

import android.view.View
import android.widget.TextView
import com.nortenix.app.R
import com.nortenix.app.dispute.ui.model.UISummeryItemData
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class SummeryListItem(val data: UISummeryItemData) : Item<ViewHolder>() {

    /* Implementation */
    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.itemView.apply {

            findViewById<TextView>(R.id.tvTitle).text = data.title
            findViewById<TextView>(R.id.tvValue).text = data.value

            // The first row (position 0) hides its horizontal line, and every later row shows it.
            findViewById<View>(R.id.horizontalLine).visibility =
                if (position == 0) View.GONE else View.VISIBLE

        }
    }

    override fun getLayout(): Int = R.layout.item_dispute_summery
}
