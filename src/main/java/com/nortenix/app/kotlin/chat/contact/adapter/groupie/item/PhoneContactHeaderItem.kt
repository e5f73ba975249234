/*
 * Sticky "Phone Contacts" header that can carry a view-all button. isStickyHeader returns true for
 * every position, so the header stays pinned while its section scrolls. A view-all tap is reported
 * as a click on the whole header, and pendingAction() tells the listener that the click came from
 * the button.
 */
package com.nortenix.app.kotlin.chat.contact.adapter.groupie.item

import android.view.View
import android.widget.TextView
import com.jay.widget.StickyHeaders
import com.nortenix.app.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class PhoneContactHeaderItem(private val viewAllVisible: Boolean = false) : Item<ViewHolder>(),
    StickyHeaders {
    companion object {
        const val ACTION_VIEW_ALL = 1
    }

    /**
     * Holds ACTION_VIEW_ALL only while the header's click listener runs from the button, and is
     * null otherwise, so a tap on the header itself reads as null.
     */
    private var action: Int? = null
    private val TAG = PhoneContactHeaderItem::class.java.simpleName

    fun pendingAction(): Int? = action

    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.itemView.findViewById<TextView>(R.id.textViewHeader).text = "Phone Contacts"
        viewHolder.itemView.findViewById<View>(R.id.headerDividerView).visibility = View.VISIBLE

        if (viewAllVisible) {
            viewHolder.itemView.findViewById<TextView>(R.id.btnViewAll).visibility = View.VISIBLE
            viewHolder.itemView.findViewById<TextView>(R.id.btnViewAll)
                .setOnClickListener {
                    action = ACTION_VIEW_ALL
                    viewHolder.itemView.callOnClick()
                    action = null
                }
        } else {
            // The button is hidden explicitly because a recycled header view may still show it
            // from an earlier binding.
            viewHolder.itemView.findViewById<TextView>(R.id.btnViewAll).visibility = View.GONE
        }
    }


    override fun getLayout(): Int {
        return R.layout.layout_header_search_list
    }

    override fun isLongClickable(): Boolean {
        return false
    }

    override fun isClickable(): Boolean {
        return true
    }

    override fun isStickyHeader(position: Int): Boolean {
        return true
    }

}
