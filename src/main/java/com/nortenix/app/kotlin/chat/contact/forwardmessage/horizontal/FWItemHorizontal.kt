/*
 * Shows one selected entry as an item in the horizontal list: its name, and a circular image
 * loaded from the model's name and image URL. The base ID is the model's entityID, and
 * construction throws if that is null. The item is always clickable and never long-clickable. bind
 * does not call the base bind, so the base checkBox is never set for this item.
 */
package com.nortenix.app.kotlin.chat.contact.forwardmessage.horizontal

import android.widget.ImageView
import android.widget.TextView
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.chat.contact.forwardmessage.main_selection_list.FWBaseItem
import com.nortenix.app.kotlin.chat.contact.forwardmessage.main_selection_list.FWSelectionModel
import com.xwray.groupie.ViewHolder

class FWItemHorizontal(val selectionModel: FWSelectionModel) : FWBaseItem(selectionModel.entityID!!) {

    override fun isClickable(): Boolean {
        return true
    }

    override fun isLongClickable(): Boolean {
        return false
    }

    override fun bind(viewHolder: ViewHolder, position: Int) {

        viewHolder.itemView.findViewById<TextView>(R.id.txtBadgeTitle).text = selectionModel.name

        ImageLoader.loadCircularImage(selectionModel.name, selectionModel.imageUrl,
                viewHolder.itemView.findViewById<ImageView>(R.id.imgDisplayPicture))

    }

    override fun getLayout(): Int {
        return R.layout.item_contact_horizontal_forward

    }
}
