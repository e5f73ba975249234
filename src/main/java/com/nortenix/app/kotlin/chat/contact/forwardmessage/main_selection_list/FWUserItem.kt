/*
 * Groupie row for one user in the forward selection list. It binds the avatar, highlighted name
 * and display ID after the FWBaseItem binding, and hides the selection area when multi-select is
 * off. Equality, hashing and isSameAs all go by user.id alone, so two items for the same user
 * count as the same row.
 */
package com.nortenix.app.kotlin.chat.contact.forwardmessage.main_selection_list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.text.TextItemLeft
import com.nortenix.app.kotlin.common.utilities.Helper
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

/**
 * entityID!! throws if the user has no entity ID, because the base item needs it as its key.
 */
class FWUserItem(var user: UIUser,val isMultiSelectable:Boolean = true) : FWBaseItem(user.entityID!!) {

    private val TAG = TextItemLeft::class.java.simpleName
    override fun bind(viewHolder: ViewHolder, position: Int) {
        super.bind(viewHolder, position)
        // Loading user profile image
        ImageLoader.loadProfileImage(
            user,viewHolder.itemView.findViewById<ImageView>(R.id.imgDisplayPicture)
        )

        viewHolder.itemView.findViewById<TextView>(R.id.txtBadgeTitle).text =  Helper.highlightText(user.name!!,user.highlightText)

        viewHolder.itemView.findViewById<View>(R.id.lytSelection).visibility = if(isMultiSelectable) View.VISIBLE else View.GONE
        viewHolder.itemView.findViewById<TextView>(R.id.txtBadgeSubTitle).text = user.norteNixIdForDisplay
    }

    override fun equals(other: Any?): Boolean {
        return other is FWUserItem &&
                this.user.id == other.user.id
    }

    /**
     * TAG is the same string for every instance, so items with equal user.id always hash alike,
     * which matches equals.
     */
    override fun hashCode(): Int {
        var result = user.id.hashCode()
        result = 31 * result + TAG.hashCode()
        return result
    }

    override fun isSameAs(other: Item<*>?): Boolean {
        return other is FWUserItem &&
                this.user.id == other.user.id
    }

    override fun getLayout(): Int {
        return  R.layout.list_item_chat_search_dialog_forward
    }



}
