/*
 * Selectable RecyclerView adapter for contacts that binds name, display ID and profile image, with
 * an optional multi-select mode. In multi-select, a row tap flips the row's checkbox, and the
 * checkbox listener updates selectedItems under the user's id converted to Int before forwarding
 * to the caller's clickListener. Without multi-select, taps go straight to clickListener. Binding
 * restores every checkbox from selectedItems, so removeItemSelection and setPreSelectedContacts
 * change the map and then ask for a rebind.
 */
package com.nortenix.app.kotlin.chat.contact.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.AppCompatCheckBox
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.base.adapter.BaseSelectableRecyclerViewAdapter
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.app.kotlin.chat.contact.adapter.viewholder.ContactViewHolder
import com.nortenix.common.listener.ItemClickListener
import java.lang.ref.WeakReference

class ContactsAdapter(context: Context,
                      actionModeCallback: ActionMode.Callback?,
                      private val multiSelectEnabled: Boolean,
                      private val clickListener: ItemClickListener?) : BaseSelectableRecyclerViewAdapter<UIUser, ContactViewHolder>(WeakReference(context), actionModeCallback) {

    /**
     * A case-insensitive name substring match runs before the base criteria; for example, "jo"
     * keeps "John" and "MOJO". Names must be non-null.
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
     * Picks the tap handler once, at construction. In multi-select, taps only flip the checkbox,
     * so the checkbox listener is the single place that records the change and notifies
     * clickListener.
     */
    init {
        if (multiSelectEnabled) {
            itemClickListener = (object : ItemClickListener {
                override fun onItemClick(view: View?, position: Int?, data: Any?) {
                    val chkSelection =
                        view!!.findViewById<AppCompatCheckBox>(R.id.chkSelection)
                    chkSelection.isChecked = !chkSelection.isChecked
                }

                override fun onItemLongClick(view: View?, position: Int?, data: Any?) {

                }
            })
        } else {
            itemClickListener = clickListener
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_contact, parent, false)
        return ContactViewHolder(view, this)
    }

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        val uiUser = items[position] as UIUser
        holder.txtContactName.text = uiUser.name
        holder.txtNortenixId.text = uiUser.norteNixIdForDisplay

        ImageLoader.loadProfileImage(uiUser, holder.imgDisplayPicture)
        holder.hideVerifiedIndicator()
        if (multiSelectEnabled) {
            holder.showMultiSelectCheckBox()
            // Detach the listener of a recycled view before restoring the checked state.
            holder.chkSelection.setOnCheckedChangeListener(null)
            // Checked state comes only from selectedItems, so a reused view shows this user's
            // selection rather than that of the row it last showed.
            holder.chkSelection.isChecked = selectedItems.containsKey(uiUser.id.toInt())
            // Both branches update the map first and then forward to clickListener, so
            // clickListener must be non-null whenever multi-select is on.
            holder.chkSelection.setOnCheckedChangeListener { buttonView, isChecked ->
                val item = getItem(position) as UIUser
                if (isChecked) {
                    selectedItems[item.id.toInt()] = item
                    clickListener!!.onItemClick(buttonView, position, null)
                } else {
                    selectedItems.remove(item.id.toInt())
                    clickListener!!.onItemClick(buttonView, position, null)
                }
            }

        } else {
            holder.hideMultiSelectCheckBox()
        }
    }

    /**
     * Drops the selection and rebinds that row, and onBindViewHolder then clears its checkbox from
     * the updated map.
     */
    fun removeItemSelection(uiUser: UIUser) {
        val itemPosition = items.indexOf(uiUser)
        selectedItems.remove(uiUser.id.toInt())

        notifyItemChanged(itemPosition)
    }

    /**
     * Matches on entityID rather than object equality and stores each matching item under its id.
     * Pre-selected users that are not in items are ignored. All rows are then rebound so the
     * checkboxes show the result.
     */
    fun setPreSelectedContacts(preSelectedContacts: MutableList<UIUser>) {
        for (uiUser in items) {
            val match = preSelectedContacts.find { it.entityID == uiUser.entityID }
            match?.let {
                selectedItems[uiUser.id.toInt()] = uiUser
            }

        }
        notifyDataSetChanged()
    }
}
