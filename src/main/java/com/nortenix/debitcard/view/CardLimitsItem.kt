package com.nortenix.debitcard.view

import android.widget.ProgressBar
import android.widget.TextView
import com.nortenix.app.R
import com.nortenix.common.utils.CommonUtils
import com.nortenix.debitcard.model.CardLimits
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import kotlin.math.roundToInt

/**
 * Used for Displaying Card Limits
 */
class CardLimitsItem(
    val title: String,
    val cardLimit : CardLimits
) : Item<ViewHolder>() {

    /**
     * Every value is worked out before any view is set, so an exception leaves all three views
     * unchanged.
     */
    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.root.findViewById<TextView>(R.id.txtLimit).text = title

        try {
            val spentAmount = "Rs. ${CommonUtils.formatCurrency(cardLimit.amount)}"
            val totalAmount = "Rs. ${CommonUtils.formatCurrency(cardLimit.availlimit)}"
            // Spent share of the limit, for example 2500 of 10000 gives 25. 0 / 0 gives NaN, which
            // is shown as 0; a spent amount over a zero limit gives a full bar.
            val share = (cardLimit.amount / cardLimit.availlimit) * 100
            val percentage = if (share.isNaN()) 0 else share.roundToInt()
            viewHolder.root.findViewById<TextView>(R.id.txtSpentAmount).text = spentAmount
            viewHolder.root.findViewById<TextView>(R.id.txtTotalAmount).text = totalAmount
            viewHolder.root.findViewById<ProgressBar>(R.id.progressBarCardLimit).progress = percentage
        } catch (e: Exception) {
        }
    }

    override fun getLayout(): Int {
        return R.layout.item_list_card_limits
    }
}
