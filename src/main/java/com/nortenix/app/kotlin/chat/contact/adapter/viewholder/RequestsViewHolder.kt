/*
 * Drives one contact-request row, which shows either a single cancel button or a layout holding
 * accept and reject buttons. The views are looked up once in init. When the row is bound, the
 * caller picks hideReceivedActions or showReceivedActions. Each sets visibility and attaches
 * listeners to the buttons it shows, and those listeners pass the position and a RequestsAdapter
 * action code to the optional listener.
 */
package com.nortenix.app.kotlin.chat.contact.adapter.viewholder

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.nortenix.app.R
import com.nortenix.app.kotlin.base.adapter.BaseSelectableRecyclerViewAdapter
import com.nortenix.app.kotlin.chat.contact.adapter.RequestsAdapter
import com.nortenix.common.listener.ItemClickListener

class RequestsViewHolder(
    itemView: View,
    val actionClickListener: ItemClickListener?
) : BaseSelectableRecyclerViewAdapter.BaseViewHolder(itemView, actionClickListener) {
    var imgDisplayPicture: ImageView
    var txtContactName: TextView
    var txtNortenixId: TextView
    var btnCancel: Button
    var btnAccept: Button
    var btnReject: Button
    var lytReceivedAction: LinearLayout

    init {
        imgDisplayPicture = itemView.findViewById(R.id.imgDisplayPicture)
        txtContactName = itemView.findViewById(R.id.txtBadgeTitle)
        txtNortenixId = itemView.findViewById(R.id.txtBadgeSubTitle)
        btnCancel = itemView.findViewById(R.id.btnCancel)
        btnAccept = itemView.findViewById(R.id.btnAccept)
        btnReject = itemView.findViewById(R.id.btnReject)
        lytReceivedAction = itemView.findViewById(R.id.lytReceivedAction)
    }

    // Action codes: 1000 accept, 2000 reject, 3000 cancel
    fun hideReceivedActions() {
        btnCancel.visibility = View.VISIBLE
        lytReceivedAction.visibility = View.GONE
        // The listener is attached on every call and replaces the button's previous one, so reused
        // holders don't stack callbacks. Buttons in the hidden layout keep their old listeners.
        btnCancel.setOnClickListener {
            actionClickListener?.onItemClick(it, adapterPosition, RequestsAdapter.ACTION_CANCEL)
        }
    }

    fun showReceivedActions() {
        btnCancel.visibility = View.GONE
        lytReceivedAction.visibility = View.VISIBLE
        // Position is read at tap time, so the action goes to the row's current adapter position.
        btnAccept.setOnClickListener {
            actionClickListener?.onItemClick(it, adapterPosition, RequestsAdapter.ACTION_ACCEPT)
        }
        btnReject.setOnClickListener {
            actionClickListener?.onItemClick(it, adapterPosition, RequestsAdapter.ACTION_REJECT)
        }
    }
}
