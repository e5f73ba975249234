/*
 * Lists blocked users in a selectable RecyclerView and binds each row's name, display ID and
 * profile image. Search keeps users whose name matches the query without regard to case, then
 * passes that shorter list through the base class's own criteria. Removal replaces the item list
 * with a shortened copy, tells the view, and then calls updateUnfilteredDataSet.
 */
package com.nortenix.app.kotlin.chat.contact.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.view.ActionMode
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.base.adapter.BaseSelectableRecyclerViewAdapter
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.contact.adapter.viewholder.BlockedContactViewHolder
import java.lang.ref.WeakReference

class BlockedContactsAdapter(context: Context,
                             actionModeCallback: ActionMode.Callback?) : BaseSelectableRecyclerViewAdapter<UIUser, BlockedContactViewHolder>(WeakReference(context), actionModeCallback) {

    /**
     * Keeps a user when its name contains the query ignoring case; for example, the query "an"
     * keeps "Dana" and "ANNA". Every name must be non-null here, because of the !! assertion.
     */
    override fun filterCriteria(query: CharSequence, items: List<UIUser>): List<UIUser> {
        val filteredItems = mutableListOf<UIUser>()
        items.filterTo(filteredItems) {
            it as UIUser
            return@filterTo it.name!!.contains(query, true)
        }

        return super.filterCriteria(query, filteredItems)
    }

    /**
     * Builds a copy of items without the entry at position and assigns it back. It then sends both
     * notifications before calling updateUnfilteredDataSet, so position must be a valid index into
     * the current items.
     */
    fun itemRemoved(position: Int) {
        items = items.toMutableList().apply { removeAt(position) }
        notifyItemRemoved(position)
        notifyDataSetChanged()
        updateUnfilteredDataSet()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlockedContactViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_blocked_contact, parent, false)
        return BlockedContactViewHolder(view, this)
    }

    /**
     * Runs the base binding first, then fills the row from the user at the same position in items.
     */
    override fun onBindViewHolder(holder: BlockedContactViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        val uiUser = items[position] as UIUser
        holder.txtContactName.text = uiUser.name
        holder.txtNortenixId.text = uiUser.norteNixIdForDisplay

        ImageLoader.loadProfileImage(uiUser, holder.imgDisplayPicture)
    }

    companion object {
        const val ACTION_UNBLOCK = 1000
    }
}
