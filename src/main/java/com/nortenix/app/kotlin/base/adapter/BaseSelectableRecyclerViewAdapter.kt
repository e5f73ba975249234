/*
 * Defines an abstract RecyclerView adapter that keeps a visible list (items) beside a backing list
 * (unfilteredItems), filters through a Filter whose matching rule subclasses supply, and supports
 * multi-select through an ActionMode. BaseViewHolder sends taps to the adapter, which acts as its
 * own ItemClickListener. While an action mode is active, taps toggle selection keyed by adapter
 * position. Otherwise taps go to itemClickListener, and a long press starts the mode. After data
 * edits, itemsChanged and itemsRemoved clear the selection and call updateUnfilteredDataSet, which
 * syncs the backing list and flips the empty-view switcher.
 */
package com.nortenix.app.kotlin.base.adapter

import android.content.Context
import android.view.Menu
import android.view.View
import android.widget.Filter
import android.widget.Filterable
import android.widget.ViewSwitcher
import androidx.appcompat.view.ActionMode
import androidx.recyclerview.widget.RecyclerView
import com.nortenix.app.R
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.common.listener.ItemClickListener
import java.lang.ref.WeakReference

abstract class BaseSelectableRecyclerViewAdapter<T, V : BaseSelectableRecyclerViewAdapter.BaseViewHolder>(
        val context: WeakReference<Context>, private val callback: ActionMode.Callback?
) : RecyclerView.Adapter<V>(), Filterable, ItemClickListener {
    /**
     * The list currently shown. It holds only matches while filterQuery is non-empty.
     */
    var items: List<T> = ArrayList(0)

    /**
     * Source that filtering starts from. Setting it to null stops updateUnfilteredDataSet from
     * syncing it.
     */
    var unfilteredItems: List<T>? = ArrayList(0)

    /**
     * The query items was last filtered by; empty while items holds the whole list.
     */
    private var filterQuery = ""

    private var actionMode: ActionMode? = null

    var emptyViewSwitcher: ViewSwitcher? = null


    internal var itemClickListener: ItemClickListener? = null


    /**
     * Selected items keyed by their adapter position at the time they were selected.
     */
    var selectedItems: MutableMap<Int, T> = HashMap()


    internal var actionModeEnabled = true

    override fun getFilter(): Filter {
        return object : Filter() {
            public override fun performFiltering(charSequence: CharSequence): FilterResults {
                val query = charSequence.toString()
                // Requires unfilteredItems to be non-null, because the !! throws otherwise; an
                // empty query returns a copy of the whole list.
                var filtered: List<T> = unfilteredItems!!.toMutableList()
                if (query.isNotEmpty()) {
                    filtered = filterCriteria(charSequence, filtered).toMutableList()
                }
                val filterResults = FilterResults()
                filterResults.values = filtered
                return filterResults
            }

            public override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                items = if (filterResults.values != null) filterResults.values as ArrayList<T> else ArrayList()
                // Recorded so updateUnfilteredDataSet knows items holds only matches for this
                // query.
                filterQuery = charSequence.toString()
                notifyDataSetChanged()
            }
        }
    }

    /**
     * The default keeps every item, so filtering changes nothing unless a subclass overrides this.
     */
    open fun filterCriteria(query: CharSequence, items: List<T>): List<T> {
        return items
    }

    /**
     * Requires context to still hold a BasePaymentActivity and callback to be non-null; otherwise
     * the cast or !! throws.
     */
    private fun setUpActionMode() = (context.get() as BasePaymentActivity).startSupportActionMode(callback!!)

    fun getItem(position: Int): T = items[position]

    override fun getItemCount() = items.size

    /**
     * Notifies each selected row before the selection is cleared, since their highlight depends on
     * it.
     */
    fun itemsChanged() {
        selectedItems.forEach {
            notifyItemChanged(it.key)
        }

        clearSelection()
        updateUnfilteredDataSet()
    }

    /**
     * Clear current selection and notify item changed
     */
    fun clearSelection() {
        selectedItems.clear()
        val mode = actionMode
        actionMode = null
        mode?.finish()
        notifyDataSetChanged()
    }

    /**
     * Removes the selected items from the list, highest position first,
     * then clears the selection.
     */
    open fun itemsRemoved() {
        // Removes positions highest first so earlier removals don't shift later ones: with {1, 3}
        // selected, 3 then 1 are removed, whereas ascending order would remove 1 and then the item
        // that was at 4. Items must be an ArrayList or the cast fails.
        val keyList = selectedItems.keys.toMutableList()
        if (selectedItems.size > 1) {
            keyList.sortByDescending { it }
        }

        keyList.forEach {
            (items as ArrayList<T>).removeAt(it)
            notifyItemRemoved(it)
        }

        // Clear old selection
        clearSelection()
        updateUnfilteredDataSet()
    }

    /**
     * Keeps view.isSelected in step with membership in selectedItems.
     */
    private fun toggleSelection(view: View, position: Int) {
        val item = getItem(position)

        // Check if it already exists
        if (selectedItems.containsKey(position)) {
            view.isSelected = false
            selectedItems.remove(position)

            // Once the last item is deselected, actionMode is finished and cleared.
            if (selectedItems.isEmpty()) {
                // actionMode is nulled before finish, so anything run during finish sees no active
                // mode.
                val mode = actionMode
                actionMode = null
                mode?.finish()
            }

        } else {
            view.isSelected = true

            // Add item to selected list
            selectedItems[position] = item
        }

        // Notify total selected items by setting title
        val size = selectedItems.size
        // For example, three selected items give the title "3 Selected".
        actionMode?.title = "$size Selected"

        actionMode?.let { actionMode ->
            val selectedValues = selectedItems.values.toList()
            filterActionBarMenuItems(selectedValues, actionMode.menu)
        }
    }

    open fun filterActionBarMenuItems(selectedItems: List<T>, menu: Menu) {
    }


    override fun onBindViewHolder(holder: V, position: Int) {
        // Every rebind, including after notifyDataSetChanged from clearSelection, drops the
        // highlight.
        holder.itemView.isSelected = false
    }

    /**
     * Throws on a null view or position while in selection mode because of the !! operators.
     */
    override fun onItemClick(view: View?, position: Int?, data: Any?) {
        if (actionModeEnabled && actionMode != null) {
            toggleSelection(view!!, position!!)
        } else if (itemClickListener != null) {
            itemClickListener?.onItemClick(view, position, data)
        }
    }

    override fun onItemLongClick(view: View?, position: Int?, data: Any?) {
        // A long press during an active mode is ignored; otherwise the listener is told first,
        // then the mode starts and the pressed row becomes the first selection.
        if (actionMode == null) {
            if (itemClickListener != null) {
                itemClickListener?.onItemLongClick(view, position, data)
            }
            if (actionModeEnabled) {
                actionMode = setUpActionMode()

                if (actionMode != null) {
                    toggleSelection(view!!, position!!)
                } else {
                    // Clear selected list
                    clearSelection()
                }
            }
        }
    }

    open fun updateItems(items: List<T>) {
        this.items = items
        // A freshly supplied list is unfiltered, so the stale query must not affect the next sync.
        filterQuery = ""
        updateUnfilteredDataSet()
        notifyDataSetChanged()
    }

    fun updateUnfilteredDataSet() {
        // A null unfilteredItems stays null. While a query is on, items holds only its matches, so
        // the items the query hides are kept.
        if (unfilteredItems != null) {
            // With unfiltered [a, b, c], query matches [a, b] and items [a, b]; after b is
            // removed, items is [a]. The result keeps a (still shown) and c (hidden by the query),
            // giving [a, c].
            unfilteredItems = if (filterQuery.isEmpty()) items.toMutableList() else {
                val matches = filterCriteria(filterQuery, unfilteredItems!!)
                unfilteredItems!!.filter { it in items || it !in matches }.toMutableList()
            }
        }

        // Switch between the empty layout and the list depending on whether there are items
        emptyViewSwitcher?.let {
            // Assumes the switcher toggles between the lytEmpty view and the list, so showNext
            // flips whichever is showing.
            if (items.isEmpty() && it.currentView.id != R.id.lytEmpty) {
                it.showNext()
            } else if (items.isNotEmpty() && it.currentView.id == R.id.lytEmpty) {
                it.showNext()
            }
        }
    }

    fun selectedValues(): List<T> {
        return selectedItems.values.toList()
    }

    open class BaseViewHolder(val view: View, val clickListener: ItemClickListener?) :
            RecyclerView.ViewHolder(view) {
        init {
            itemView.setOnClickListener {
                clickListener?.onItemClick(it, adapterPosition, null)
            }

            itemView.setOnLongClickListener {
                // Returning true consumes the long press so no ordinary click follows it.
                clickListener?.onItemLongClick(it, adapterPosition, null)
                true
            }
        }
    }
}
