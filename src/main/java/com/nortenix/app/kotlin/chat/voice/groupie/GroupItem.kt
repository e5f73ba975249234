/*
 * A recordable row for a group conversation. Through BaseRecordItem, recording is allowed only
 * while isMember is true. The badge shows the conversation title, the text of the last message and
 * the conversation image.
 */
package com.nortenix.app.kotlin.chat.voice.groupie

import android.widget.TextView
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.chat.common.model.UIConversation
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.xwray.groupie.ViewHolder

class GroupItem(val conversation: UIConversation) : BaseRecordItem(conversation) {

    override fun bind(viewHolder: ViewHolder, position: Int) {
        // The base bind runs first to set up the recorder and the membership check before the
        // badge is filled.
        super.bind(viewHolder, position)
        viewHolder.itemView.findViewById<TextView>(R.id.txtBadgeSubTitle).text = ChatHelper.getLastMessageSnippet(conversation).messageText
        viewHolder.itemView.findViewById<TextView>(R.id.txtBadgeTitle).text = conversation.title
        ImageLoader.loadConversationImage(conversation, viewHolder.itemView.findViewById(R.id.imgDisplayPicture))
    }

    override fun getLayout() = R.layout.ptt_item_contact




}
