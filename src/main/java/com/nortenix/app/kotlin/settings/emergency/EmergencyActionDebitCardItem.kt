package com.nortenix.app.kotlin.settings.emergency

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.nortenix.app.R
import com.nortenix.debitcard.model.DebitCard
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

/**
 * The card is fixed for the item, while title, description and button text stay mutable so the row
 * can change after creation.
 */
class EmergencyActionDebitCardItem(val debitCard: DebitCard, var title: String?, var description: String?, var btnTxt: String?) : Item<ViewHolder>() {
    override fun bind(viewHolder: ViewHolder, position: Int) {
        val row = viewHolder.itemView
        setCardImage(row.findViewById(R.id.ivCard), row.context, debitCard.cardstatus)
        row.findViewById<TextView>(R.id.tvTitle).text = title
        row.findViewById<TextView>(R.id.tvDescription).text = description
        row.findViewById<Button>(R.id.btnAction).apply {
            text = btnTxt
            isEnabled = actionType != EmergencyActionActivity.ActionType.NONE
            setOnClickListener(EmergencyActionDebitCardItemClickListener(this@EmergencyActionDebitCardItem, viewHolder))
        }
    }

    override fun getLayout(): Int = R.layout.item_emergency_action_debit_card

    /** An active or fresh card shows the card's face, any other state the disabled one. */
    private fun setCardImage(ivCard: View, context: Context, cardstatus: String?) {
        (ivCard as ImageView).setImageDrawable(ContextCompat.getDrawable(context,
            if (cardstatus == "ACTIVE" || cardstatus == "FRESH_CARD") R.drawable.visa_blank_card else R.drawable.visa_blank_disabled_card))
    }

    /**
     * Stays NONE until assigned, so a click on an unset item has no defined action.
     */
    var actionType: EmergencyActionActivity.ActionType = EmergencyActionActivity.ActionType.NONE

    companion object {
        /**
         * The click callback is static and gets the item, holder and clicked view explicitly: the
         * button's click is the row's, which the adapter hands to the screen.
         */
        @JvmStatic
        fun onBindClicked(item: EmergencyActionDebitCardItem, viewHolder: ViewHolder, view: View) {
            viewHolder.itemView.performClick()
        }
    }
}
