/*
 * A RecyclerView that switches between itself and an optional emptyView by the adapter's item
 * count. It re-checks when emptyView is set, when an adapter is attached, and when the observer
 * hears of a change, insertion or removal.
 */
package com.nortenix.common.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class CustomRecyclerView : RecyclerView {

    companion object {
        val TAG = CustomRecyclerView::class.java.simpleName
    }

    /**
     * Setting emptyView re-checks at once, but nothing changes until an adapter is also attached.
     */
    var emptyView: View? = null
        set(value) {
            field = value
            checkIfEmpty()
        }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    fun checkIfEmpty() {
        // If either emptyView or the adapter is null, both visibilities stay as they are; with 0
        // items the empty view shows and the list goes GONE.
        if (emptyView != null && adapter != null) {
            val emptyViewVisible = adapter?.itemCount == 0
            emptyView?.visibility = if (emptyViewVisible) View.VISIBLE else View.GONE
            visibility = if (emptyViewVisible) View.GONE else View.VISIBLE
        }
    }

    override fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        val oldAdapter = getAdapter()
        // Unregistering from the old adapter first means its later changes can no longer toggle
        // visibility.
        oldAdapter?.unregisterAdapterDataObserver(observer)
        super.setAdapter(adapter)
        adapter?.registerAdapterDataObserver(observer)

        // Registering fires no callback, so the new adapter's count is checked here directly.
        checkIfEmpty()
    }

    private val observer = object : AdapterDataObserver() {
        override fun onChanged() = checkIfEmpty()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = checkIfEmpty()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = checkIfEmpty()
    }
}
