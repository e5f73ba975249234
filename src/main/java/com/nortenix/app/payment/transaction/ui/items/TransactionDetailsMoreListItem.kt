/*
 * Binds one transaction detail row: its key and value text, an optional view-more button wired to
 * a toggle listener, and an info icon shown only for one specific key. Every optional view is
 * reset on each bind because recycled view holders keep the state of earlier rows.
 */
package com.nortenix.app.payment.transaction.ui.items

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.nortenix.app.R
import com.nortenix.app.payment.transaction.model.TransactionKeyValue
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

/**
 * A null btnMoreTitle means no button; the owning group's diff compares data.key, data.value and
 * btnMoreTitle.
 */
class TransactionDetailsMoreListItem(val data: TransactionKeyValue, val btnMoreTitle: String? = null) : Item<ViewHolder>() {

    /** Set by the view-more button while its click runs (TransactionDetailsMoreListItemToggleClickListener). */
    var actionType = ActionType.NONE

    enum class ActionType {
        SHOW_LESS,
        SHOW_MORE,
        NONE
    }



    override fun getLayout(): Int {
        return R.layout.item_transaction_details_more
    }

    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.itemView.findViewById<TextView>(R.id.tvTitle).text = data.key
        viewHolder.itemView.findViewById<TextView>(R.id.tvValue).text = data.value
        // Hidden first so that a recycled view which showed the button hides it unless this item
        // has a title.
        viewHolder.itemView.findViewById<LinearLayout>(R.id.linearMore).visibility = View.GONE
        if (btnMoreTitle != null){
            viewHolder.itemView.findViewById<Button>(R.id.btnViewMoreDetails).text = btnMoreTitle
            viewHolder.itemView.findViewById<LinearLayout>(R.id.linearMore).visibility = View.VISIBLE
            // The listener is given both the holder and this item, so it can change the views and
            // actionType.
            viewHolder.itemView.findViewById<Button>(R.id.btnViewMoreDetails).setOnClickListener(TransactionDetailsMoreListItemToggleClickListener(viewHolder, this))
        }
        // The match is exact and case-sensitive; every other key hides the icon, which also resets
        // recycled views.
        if (data.key == "FX Settlement Costs"){
            viewHolder.itemView.findViewById<ImageView>(R.id.ivInfo).visibility = View.VISIBLE
            viewHolder.itemView.findViewById<ImageView>(R.id.ivInfo).setOnClickListener { }
        } else {
            viewHolder.itemView.findViewById<ImageView>(R.id.ivInfo).visibility = View.GONE
        }
        val layout = viewHolder.itemView.findViewById<LinearLayout>(R.id.linearLayout1)
    }

}
