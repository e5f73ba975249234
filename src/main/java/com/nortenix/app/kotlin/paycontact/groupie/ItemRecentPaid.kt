/*
 * Shows one recently paid user as an item_recent_paid row: bind writes uiUser.name into tvUserName
 * and hands the same UIUser to ImageLoader.loadProfileImage to fill imgUSer.
 */
package com.nortenix.app.kotlin.paycontact.groupie

import android.widget.ImageView
import android.widget.TextView
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class ItemRecentPaid(val uiUser: UIUser) : Item<ViewHolder>() {
    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.itemView.findViewById<TextView>(R.id.tvUserName).text = uiUser.name
        ImageLoader.loadProfileImage(uiUser, viewHolder.itemView.findViewById<ImageView>(R.id.imgUSer))
    }

    override fun getLayout(): Int {
        return R.layout.item_recent_paid
    }
}
