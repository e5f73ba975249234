/*
 * Renders one switchable control row in a Groupie list from an AdvancedControlModel. bind fills in
 * the title, icon and switch state. When the user clicks the switch, the new state is written back
 * into the model, and then this item and the model are handed to the listener.
 */
package com.nortenix.debitcard.view

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.nortenix.app.R
import com.nortenix.debitcard.model.AdvancedControlModel
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

/**
 * Advanced Control Options Item
 */
class AdvancedControlItem(
    id: Int,
    var advancedControlModel: AdvancedControlModel,
    val listener: onAdvancedControlItemClickListener
) : Item<ViewHolder>() {
    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.root.findViewById<TextView>(R.id.tvOnlinePayments).text =
            advancedControlModel.title
        viewHolder.root.findViewById<ImageView>(R.id.ivOnlinePayments).setImageDrawable(
            viewHolder.itemView.resources.getDrawable(
                advancedControlModel.icon,
                null
            )
        )
        // The model's isChecked must be non-null by the time bind runs, since the !! throws a
        // NullPointerException on null.
        viewHolder.root.findViewById<SwitchCompat>(R.id.switchEnableDisable).isChecked =
            advancedControlModel.isChecked!!
        // This is a click listener, not a checked-change listener, so setting the switch state
        // above in bind does not fire the callback.
        viewHolder.itemView.findViewById<SwitchCompat>(R.id.switchEnableDisable).setOnClickListener {
            advancedControlModel.isChecked =
                viewHolder.root.findViewById<SwitchCompat>(R.id.switchEnableDisable)
                    .isChecked
            listener.onClicked(this, advancedControlModel)
        }
    }

    override fun getLayout(): Int {
        return R.layout.item_list_advanced_controls
    }


    interface onAdvancedControlItemClickListener {
        fun onClicked(
            item: AdvancedControlItem,
            advancedControlModel: AdvancedControlModel
        )
    }

}
