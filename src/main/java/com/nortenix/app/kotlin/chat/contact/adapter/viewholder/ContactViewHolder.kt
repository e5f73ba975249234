/*
 * Holds the views of one selectable contact row, all looked up in the property initializers.
 * Callers switch the verified label and the selection checkbox on and off per item with the show
 * and hide methods.
 */
package com.nortenix.app.kotlin.chat.contact.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import com.nortenix.app.R
import com.nortenix.app.kotlin.base.adapter.BaseSelectableRecyclerViewAdapter
import com.nortenix.common.listener.ItemClickListener

class ContactViewHolder(
    itemView: View,
    actionClickListener: ItemClickListener
) : BaseSelectableRecyclerViewAdapter.BaseViewHolder(itemView, actionClickListener) {
    var imgDisplayPicture: ImageView = itemView.findViewById(R.id.imgDisplayPicture)
    var txtContactName: TextView = itemView.findViewById(R.id.txtBadgeTitle)
    var txtNortenixId: TextView = itemView.findViewById(R.id.txtBadgeSubTitle)
    var txtVerified: TextView = itemView.findViewById(R.id.txtVerified)
    var chkSelection: AppCompatCheckBox = itemView.findViewById(R.id.chkSelection)

    fun hideMultiSelectCheckBox() {
        chkSelection.visibility = View.GONE
        // Clearing the listener stops a hidden, recycled checkbox from firing a change callback
        // that was set for an earlier item.
        chkSelection.setOnCheckedChangeListener (null)
    }

    fun showVerifiedIndicator() {
        txtVerified.visibility = View.VISIBLE
    }

    fun hideVerifiedIndicator() {
        txtVerified.visibility = View.GONE
    }

    /**
     * Only the visibility changes here, so the caller must attach a checked-change listener again
     * after hideMultiSelectCheckBox has cleared it.
     */
    fun showMultiSelectCheckBox() {
        chkSelection.visibility = View.VISIBLE
    }
}
