/*
 * Holds the views of one blocked-contact row. The picture, name and ID views are looked up once
 * when the holder is built, and the unblock button reports taps to the optional listener with the
 * unblock action code and the row's position.
 */
package com.nortenix.app.kotlin.chat.contact.adapter.viewholder

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.nortenix.app.R
import com.nortenix.app.kotlin.base.adapter.BaseSelectableRecyclerViewAdapter
import com.nortenix.app.kotlin.chat.contact.adapter.BlockedContactsAdapter
import com.nortenix.common.listener.ItemClickListener

class BlockedContactViewHolder(
    itemView: View,
    actionClickListener: ItemClickListener?
) : BaseSelectableRecyclerViewAdapter.BaseViewHolder(itemView, actionClickListener) {
    var imgDisplayPicture: ImageView
    var txtContactName: TextView
    var txtNortenixId: TextView
    var btnUnblock: Button

    init {
        imgDisplayPicture = itemView.findViewById(R.id.imgDisplayPicture)
        txtContactName = itemView.findViewById(R.id.txtBadgeTitle)
        txtNortenixId = itemView.findViewById(R.id.txtBadgeSubTitle)
        btnUnblock = itemView.findViewById(R.id.btnUnblock)
        // 1000 is the action code reported for an unblock click
        btnUnblock.setOnClickListener {
            // adapterPosition is read when the tap happens, not at binding, so it follows the row
            // after moves; with a null listener the tap does nothing.
            actionClickListener?.onItemClick(it, adapterPosition, BlockedContactsAdapter.ACTION_UNBLOCK)
        }
    }
}
