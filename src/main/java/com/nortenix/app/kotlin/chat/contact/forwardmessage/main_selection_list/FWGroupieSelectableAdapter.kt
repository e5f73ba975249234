package com.nortenix.app.kotlin.chat.contact.forwardmessage.main_selection_list

import android.content.Context
import android.view.Menu
import android.view.View
import androidx.appcompat.view.ActionMode
import com.jay.widget.StickyHeaders
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.common.listener.ItemClickListener
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder
import java.lang.ref.WeakReference

/**
 * a class extending Groupie library's GroupAdapter<V>, for selection items in a list.
 * selected items are stored in a map keyed by entity ID, and other selection specific methods
 * are implemented to ease the burden on the calling Object.
 *
 * @param <V> the view holder as needed.
 */

open class FWGroupieSelectableAdapter<V : ViewHolder>(context: Context, private val callback: ActionMode.Callback?) :
        GroupAdapter<V>(), StickyHeaders {

    /**
     * a map for storing selected items, keyed by entity ID
     */
    var selectedItems: MutableMap<String, FWBaseItem> = HashMap()

    /**
     * action mode for this adapter
     */
    internal var actionMode: ActionMode? = null

    /**
     * the context that will start the action bar
     */
    private val context: WeakReference<Context>

    var itemClickListener: ItemClickListener? = null

    /**
     * a boolean which either enables or disables selection
     */
    var actionModeEnabled = true

    /**
     * initializes the context for later use
     * @param context the context where action bar will be inflated
     */
    init {

        // Held weakly so the adapter does not keep the activity alive.
        this.context = WeakReference(context)
    }

    /**
     * clears selected item and finishes action mode
     */
    fun clearSelection() {

        // Every row is redrawn so its selected state is bound again from the now empty map.
        selectedItems.clear()
        val mode = actionMode
        actionMode = null
        mode?.finish()
        notifyDataSetChanged()
    }

    override fun isStickyHeader(position: Int): Boolean {
        val item = getItem(position)
        // Only items that themselves implement StickyHeaders can act as headers.
        return item is StickyHeaders && (item as StickyHeaders).isStickyHeader(position)
    }

    /**
     * starts an action bar that will be inflated on the calling activity
     */
    fun setUpActionMode(): ActionMode? {
        // Throws if the context is gone or is not a BasePaymentActivity, or if callback is null;
        // the result may be null.
        return (context.get() as BasePaymentActivity).startSupportActionMode(callback!!)
    }

    /**
     * toggles selection and triggers action mode and is associated actions, ie title changing and menu visibility
     * @param itemPosition position of the selected item in adapter
     * @param item the selected item model
     * @param view the view of the selected item
     */
    fun toggleSelection(itemPosition: Int, item: FWBaseItem, view: View) {

        // Selection is keyed by entity ID, so items sharing an ID toggle together.
        if (selectedItems.containsKey(item.entityID)) {
            view.isSelected = false
            selectedItems.remove(item.entityID)

            // Once the last item is deselected, the action mode is finished and cleared.
            if (selectedItems.isEmpty()) {
                val mode = actionMode
                actionMode = null
                mode?.finish()
            }

        } else {
            view.isSelected = true
            selectedItems[item.entityID] = item

        }
        val selectedContactsSize = selectedItems.size

        if (actionMode != null) {
            // With three items selected the title reads "3 Selected".
            actionMode!!.title = selectedContactsSize.toString() + " " + "Selected"
            filterActionBarMenuItems(selectedItems.values.toList(), actionMode!!.menu)
        }
    }

    /**
     * Returns a copy taken at call time, in HashMap order rather than selection order.
     */
    fun selectedItemList() : List<FWBaseItem> {
        return selectedItems.values.toList()
    }

    /**
     * will be called to filter menu items based on rules
     * @param selectedItems selected items
     * @param menu actionBar's menu
     */
    open fun filterActionBarMenuItems(selectedItems: List<FWBaseItem>, menu: Menu) {

    }

    /**
     * binds data on to the view holder to show whether or not item is selected
     * @param holder the view holder
     * @param position position of the selected item in adapter
     * @param payloads atomic units of change
     */
    override fun onBindViewHolder(holder: V, position: Int, payloads: MutableList<Any>) {

        // The selected state comes from the map before the item binds, so recycled views do not
        // keep another row's state.
        if(getItem(position) is FWBaseItem) {
            val item = getItem(position) as FWBaseItem
            holder.itemView.isSelected = selectedItems.containsKey(item.entityID)
        }
        super.onBindViewHolder(holder, position, payloads)
    }

}
