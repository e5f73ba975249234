/*
 * Caches the picture, name and remove-button views of one horizontally laid out contact item, and
 * turns a remove tap into an item click with the current position and no action code.
 */
package com.nortenix.app.kotlin.chat.contact.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.nortenix.app.R
import com.nortenix.app.kotlin.base.adapter.BaseSelectableRecyclerViewAdapter
import com.nortenix.common.listener.ItemClickListener

class ContactHorizontalViewHolder(
    itemView: View,
    val actionClickListener: ItemClickListener?
) : BaseSelectableRecyclerViewAdapter.BaseViewHolder(itemView, actionClickListener) {
    var imgDisplayPicture: ImageView
    var txtContactName: TextView
    var btnRemove: ImageView

    init {
        imgDisplayPicture = itemView.findViewById(R.id.imgDisplayPicture)
        txtContactName = itemView.findViewById(R.id.txtBadgeTitle)
        btnRemove = itemView.findViewById(R.id.btnRemove)
        // This goes through the base holder's clickListener with !!, so that listener must be set
        // before remove is tapped or the tap throws a NullPointerException.
        btnRemove.setOnClickListener { v: View? ->
            clickListener!!.onItemClick(
                v,
                adapterPosition,
                null
            )
        }
    }
}
