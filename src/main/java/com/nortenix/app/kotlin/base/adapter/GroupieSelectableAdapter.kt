/*
 * Extends a Groupie GroupAdapter with the same position-keyed multi-select used by the
 * RecyclerView base adapter, marking chosen views as activated. setUpActionMode must run before
 * selections show a title, because toggleSelection updates the action bar only while actionMode is
 * set. It also reports sticky headers by asking each item.
 */
package com.nortenix.app.kotlin.base.adapter

import android.view.Menu
import android.view.View
import androidx.appcompat.view.ActionMode
import com.jay.widget.StickyHeaders
import com.nortenix.common.activity.BaseActivity
import com.nortenix.common.listener.ItemClickListener
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import java.lang.ref.WeakReference

open class GroupieSelectableAdapter<V : ViewHolder>(private val callback: ActionMode.Callback?) : GroupAdapter<V>(), StickyHeaders {

    var itemClickListener: ItemClickListener? = null

    /**
     * Empty until setUpActionMode runs.
     */
    var baseActivityReference: WeakReference<BaseActivity> = WeakReference(null)

    internal var actionMode: ActionMode? = null


    var selectedItems: MutableMap<Int, Item<V>> = HashMap()


    var actionModeEnabled: Boolean = true


    open fun clearSelection() {
        selectedItems.clear()

        val mode = actionMode
        actionMode = null
        mode?.finish()

        notifyDataSetChanged()
    }

    override fun isStickyHeader(position: Int): Boolean {
        // Positions at or past itemCount are never headers; otherwise the item decides, if it
        // implements StickyHeaders.
        return if (position < itemCount) {
            val item = getItem(position)
            item is StickyHeaders && item.isStickyHeader(position)
        } else {
            false
        }
    }

    fun setUpActionMode(baseActivity: BaseActivity): ActionMode? {
        // Keeps only a weak reference to the activity; callback must be non-null or the !! throws.
        baseActivityReference = WeakReference(baseActivity)
        return baseActivity.startSupportActionMode(callback!!)
    }

    open fun toggleSelection(itemPosition: Int, item: Item<V>, view: View) {
        // Check if it already exists
        if (selectedItems.containsKey(itemPosition)) {
            // Uses isActivated, where the RecyclerView base adapter uses isSelected.
            view.isActivated = false
            selectedItems.remove(itemPosition)

            if (selectedItems.isEmpty()) {
                val mode = actionMode
                actionMode = null
                mode?.finish()
            }

        } else {
            view.isActivated = true

            // Add item to selected list
            selectedItems[itemPosition] = item
        }

        // Notify total selected items by setting title
        val size = selectedItems.size
        // Skipped once the last deselection has finished the mode and nulled actionMode.
        actionMode?.let {
            it.title = "$size Selected"

            val selectedValues = selectedItems.values.toList()
            filterActionBarMenuItems(selectedValues, it.menu)
        }
    }

    open fun filterActionBarMenuItems(selectedItems: List<Item<V>>, menu: Menu) {
    }

    open fun selectedValues(): List<Item<V>> {
        return selectedItems.values.toList()
    }
}
