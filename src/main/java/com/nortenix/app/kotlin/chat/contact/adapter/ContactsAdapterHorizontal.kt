/*
 * Horizontal strip of selected contacts that shows each name and profile image, with the contents
 * of items kept alongside selectedItems. toggleItem either adds a user to the map and to the end
 * of the list, or removes it from both when it is already selected. Each change notifies the view
 * of that single insert or removal.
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
import com.nortenix.app.kotlin.chat.contact.adapter.viewholder.ContactHorizontalViewHolder
import com.nortenix.common.listener.ItemClickListener
import java.lang.ref.WeakReference

class ContactsAdapterHorizontal(context: Context, actionModeCallback: ActionMode.Callback?, private val clickListener: ItemClickListener?) : BaseSelectableRecyclerViewAdapter<UIUser, ContactHorizontalViewHolder>(WeakReference(context), actionModeCallback) {

    companion object {
        private val TAG = ContactsAdapterHorizontal::class.java.simpleName
    }

    override fun filterCriteria(query: CharSequence, items: List<UIUser>): List<UIUser> {
        val filteredItems = mutableListOf<UIUser>()
        items.filterTo(filteredItems) {
            it as UIUser
            return@filterTo it.name!!.contains(query, true)
        }

        return super.filterCriteria(query, filteredItems)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactHorizontalViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_contact_horizontal, parent, false)
        return ContactHorizontalViewHolder(view, this)
    }

    override fun onBindViewHolder(holder: ContactHorizontalViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        val uiUser = items[position] as UIUser
        holder.txtContactName.text = uiUser.name

        ImageLoader.loadProfileImage(uiUser, holder.imgDisplayPicture)
    }

    /**
     * Finds the user by equality in items, rebuilds the list without it, drops its id from
     * selectedItems and reports a removal at that index. The user must be present in items.
     */
    fun removeItem(uiUser: UIUser) {
        val itemPosition = items.indexOf(uiUser)
        items = items.toMutableList().apply { removeAt(itemPosition) }

        selectedItems.remove(uiUser.id.toInt())

        notifyItemRemoved(itemPosition)
    }

    /**
     * The key is id.toInt(). For example, the first toggle of a user with id 7 stores key 7 and
     * appends the user at lastIndex; a second toggle finds key 7 and removes the user through
     * removeItem.
     */
    fun toggleItem(uiUser: UIUser) {
        if (selectedItems.containsKey(uiUser.id.toInt())) {
            removeItem(uiUser)
        } else {
            selectedItems[uiUser.id.toInt()] = uiUser
            items = items + uiUser

            notifyItemInserted(items.lastIndex)
        }
    }
}
