/*
 * Row showing one purpose title.
 */
package com.nortenix.app.payment.ibft.groupie

import com.nortenix.app.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import kotlinx.android.synthetic.main.item_ibft_purpose.view.*

class ItemIBFTPurpose(val title: String) : Item<ViewHolder>() {

    override fun getLayout() = R.layout.item_ibft_purpose

    // Adapter position from the latest bind; stays -1 until the item has been bound once.
    var position = -1

    override fun bind(viewHolder: ViewHolder, position: Int) {
        this.position = position
        viewHolder.itemView.tvPurpose.text = title

    }

}
