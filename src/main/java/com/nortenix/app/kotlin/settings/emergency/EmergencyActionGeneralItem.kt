package com.nortenix.app.kotlin.settings.emergency

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.nortenix.app.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

/**
 * This is a row without a card. btnEnable is nullable, so null is a third state beside true and
 * false (the button stays enabled then).
 */
class EmergencyActionGeneralItem(var title: String?, var description: String?, var btnTxt: String?, var btnEnable: Boolean?) : Item<ViewHolder>() {
    override fun bind(viewHolder: ViewHolder, position: Int) {
        val row = viewHolder.itemView
        row.findViewById<TextView>(R.id.tvTitle).text = title
        row.findViewById<TextView>(R.id.tvDescription).text = description
        row.findViewById<Button>(R.id.btnAction).apply {
            text = btnTxt
            isEnabled = btnEnable != false
            setOnClickListener(EmergencyActionGeneralItemClickListener(this@EmergencyActionGeneralItem, viewHolder))
        }
    }

    override fun getLayout(): Int = R.layout.item_emergency_action_general

    /**
     * Stays NONE until assigned.
     */
    var actionType: EmergencyActionActivity.ActionType = EmergencyActionActivity.ActionType.NONE

    companion object {
        /** The button's click is the row's, which the adapter hands to the screen. */
        @JvmStatic
        fun onBindClicked(item: EmergencyActionGeneralItem, viewHolder: ViewHolder, view: View) {
            viewHolder.itemView.performClick()
        }
    }
}
