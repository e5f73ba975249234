/*
 * Sticky header row for the contact search list, with an optional view-all button. When the button
 * is shown, clicking it sets action to ACTION_VIEW_ALL, fires the row view's own click listener
 * and then clears action again. pendingAction therefore returns a value only while that
 * synchronous call is running.
 */
package com.nortenix.app.kotlin.chat.contact.adapter.groupie.item

import android.view.View
import android.widget.TextView
import com.jay.widget.StickyHeaders
import com.nortenix.app.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class NorteNixContactHeaderItem(
    private val viewAllVisible: Boolean = false,
    private val headerText: String? = "NorteNix Contacts"
) : Item<ViewHolder>(), StickyHeaders {
    private val TAG = NorteNixContactHeaderItem::class.java.simpleName

    private var action: Int? = null

    fun pendingAction(): Int? = action

    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.itemView.findViewById<TextView>(R.id.textViewHeader).text = headerText
        viewHolder.itemView.findViewById<View>(R.id.headerDividerView).visibility = View.VISIBLE

        if (viewAllVisible) {
            viewHolder.itemView.findViewById<TextView>(R.id.btnViewAll).visibility = View.VISIBLE
            viewHolder.itemView.findViewById<TextView>(R.id.btnViewAll).setOnClickListener {
                // Example: a row click listener that reads pendingAction() during callOnClick gets
                // 1, while a plain tap on the header gets null.
                action = ACTION_VIEW_ALL
                viewHolder.itemView.callOnClick()
                action = null
            }
        } else {
            // Hidden explicitly, so a recycled view does not keep a button shown by an earlier
            // bind.
            viewHolder.itemView.findViewById<TextView>(R.id.btnViewAll).visibility = View.GONE
        }
    }

    override fun getLayout(): Int {
        return R.layout.layout_header_search_list
    }

    override fun isClickable(): Boolean {
        return true
    }

    override fun isLongClickable(): Boolean {
        return false
    }

    /**
     * The sticky-headers library treats every position this item occupies as a header.
     */
    override fun isStickyHeader(position: Int): Boolean {
        return true
    }

    companion object {
        const val ACTION_VIEW_ALL = 1
    }
}
