/*
 * Compact horizontal cell for a contact that shows only the user's name and profile image. It is
 * clickable but not long-clickable. Unlike the vertical rows, it draws the name without search
 * highlighting and has no menu or invite button.
 */
package com.nortenix.app.kotlin.chat.contact.adapter.groupie.item

import android.widget.ImageView
import android.widget.TextView
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class NorteNixContactItemHorizontal(val uiUser: UIUser) : Item<ViewHolder>() {

    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.itemView.findViewById<TextView>(R.id.txtBadgeTitle).text = uiUser.name
        ImageLoader.loadProfileImage(
            uiUser,
            viewHolder.itemView.findViewById<ImageView>(R.id.imgDisplayPicture)
        )
    }


    override fun getLayout() = R.layout.item_contact_horizontal


    override fun isLongClickable(): Boolean {
        return false
    }

    override fun isClickable(): Boolean {
        return true
    }

}
