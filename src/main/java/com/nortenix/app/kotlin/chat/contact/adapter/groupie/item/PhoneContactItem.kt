/*
 * Binds a row for a phone-book contact into the shared item_contact layout. The subtitle shows the
 * phone number instead of a NorteNix ID. The avatar is a text drawable built from the name rather
 * than a loaded profile image. The invite button shows only when entityID is null or empty, and it
 * forwards its tap to the row's own click listener.
 */
package com.nortenix.app.kotlin.chat.contact.adapter.groupie.item

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.common.utilities.Helper
import com.xwray.groupie.ViewHolder

class PhoneContactItem(uiUser: UIUser) : BaseContactItem(uiUser) {


    override fun bind(viewHolder: ViewHolder, position: Int) {
        super.bind(viewHolder, position)
        viewHolder.itemView.findViewById<TextView>(R.id.txtVerified).visibility = View.GONE

        viewHolder.itemView.findViewById<TextView>(R.id.txtBadgeTitle).text =
            Helper.highlightText(uiUser.name, uiUser.highlightText)
        nortenixId = viewHolder.itemView.findViewById(R.id.txtBadgeSubTitle)
        nortenixId?.text = "${uiUser.phone}"
        viewHolder.itemView.findViewById<Button>(R.id.btnInvite).visibility = View.VISIBLE
        val entityId = uiUser.entityID
        if (entityId.isNullOrEmpty())
            viewHolder.itemView.findViewById<Button>(R.id.btnInvite).visibility = View.VISIBLE
        else
            viewHolder.itemView.findViewById<Button>(R.id.btnInvite).visibility = View.GONE
        // The invite tap sets no flag, so the row listener cannot tell it apart from a tap on the
        // row itself.
        viewHolder.itemView.findViewById<Button>(R.id.btnInvite).setOnClickListener {
            viewHolder.itemView.callOnClick()
        }
        ImageLoader.loadTextDrawable(
            uiUser.name ?: "",
            viewHolder.itemView.findViewById<ImageView>(R.id.imgDisplayPicture)
        )
    }


    override fun getLayout(): Int {
        return R.layout.item_contact
    }

    override fun isLongClickable(): Boolean {
        return false
    }

}
