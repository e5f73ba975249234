/*
 * Binds one conversation into a search row: picture, a title with the search text highlighted, a
 * subtitle, and a selection area that is hidden when multi-select is off. The base ID is the
 * conversation's entityID, which must be non-null or construction throws. equals and isSameAs both
 * compare only conversation.id, so the adapter treats two items that wrap the same conversation as
 * the same row.
 */
package com.nortenix.app.kotlin.chat.contact.forwardmessage.main_selection_list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import co.weldania.core.interfaces.ThreadType
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.chat.common.model.UIConversation
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.common.utilities.Helper
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import timber.log.Timber

/**
 * for binding data onto each chat dialog item
 * @param conversation conversation to be bound
 * @param isMultiSelectEnabled true if enabled, false otherwise
 */
open class FWConversationItem(var conversation: UIConversation, val isMultiSelectEnabled: Boolean = true)
    : FWBaseItem(conversation.entityID!!) {

    private val TAG = FWConversationItem::class.java.simpleName

    override fun getLayout(): Int {
        return R.layout.list_item_chat_search_dialog_forward
    }

    override fun bind(viewHolder: ViewHolder, position: Int) {
        // The base bind stores this row's checkbox, so later changes to selected tick or untick
        // it.
        super.bind(viewHolder, position)

        Timber.tag(TAG).v("bind() : highlightedText: %s", conversation.highlightText)
        ImageLoader.loadConversationImage(conversation, viewHolder.itemView.findViewById<ImageView>(R.id.imgDisplayPicture))
        // The !! throws if the conversation has no title.
        viewHolder.itemView.findViewById<TextView>(R.id.txtBadgeTitle).text =
                Helper.highlightText(conversation.title!!, conversation.highlightText)
        // One-to-one chats show the other participant's NorteNix ID; the subtitle is empty when
        // getOtherUsers returns no one, because firstOrNull gives null.
        if (conversation.type == ThreadType.Private1to1) {
            viewHolder.itemView.findViewById<TextView>(R.id.txtBadgeSubTitle).text =
                    ChatHelper.getOtherUsers(conversation.users!!).firstOrNull()?.norteNixIdForDisplay

        } else {
            viewHolder.itemView.findViewById<TextView>(R.id.txtBadgeSubTitle).text =
                    ChatHelper.getGroupMembersConcatString(conversation)
        }
        // isMultiSelectEnabled defaults to true, so the selection area shows unless a caller
        // passes false.
        viewHolder.itemView.findViewById<View>(R.id.lytSelection).visibility = if (!isMultiSelectEnabled)
            View.GONE
        else
            View.VISIBLE

    }

    override fun equals(other: Any?): Boolean {
        return (other is FWConversationItem && conversation.id == other.conversation.id)
    }

    override fun hashCode(): Int {
        var result = conversation.id.hashCode()
        // TAG is the same for every instance, so the hash depends only on conversation.id, which
        // keeps it consistent with equals.
        result = 31 * result + TAG.hashCode()
        return result

    }

    override fun isSameAs(other: Item<*>?): Boolean {
        return (other is FWConversationItem && conversation.id == other.conversation.id)


    }

}
