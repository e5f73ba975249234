/*
 * A recordable row for one user. It reuses BaseRecordItem's recorder wiring, which allows
 * recording only when the user is not blocked. It then fills the badge with the user's name,
 * display id and profile picture.
 */
package com.nortenix.app.kotlin.chat.voice.groupie

import android.widget.ImageView
import android.widget.TextView
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.xwray.groupie.ViewHolder

class ContactItem(val user: UIUser) : BaseRecordItem(user) {


    override fun bind(viewHolder: ViewHolder, position: Int) {
        // The base bind runs first, so the recorder wiring is in place before the badge text is
        // filled in.
        super.bind(viewHolder, position)
        viewHolder.itemView.findViewById<TextView>(R.id.txtBadgeSubTitle).text = user.norteNixIdForDisplay
        viewHolder.itemView.findViewById<TextView>(R.id.txtBadgeTitle).text = user.name
        ImageLoader.loadProfileImage(user, viewHolder.itemView.findViewById<ImageView>(R.id.imgDisplayPicture))
    }

    override fun getLayout() = R.layout.ptt_item_contact
}
