/*
 * A Groupie list row for one monthly statement: bind writes the statement's label and gives the
 * download button a click listener built from this item and its view holder.
 */
package com.nortenix.app.payment.profile.views

import android.view.View
import android.widget.TextView
import com.nortenix.app.R
import com.nortenix.app.payment.profile.models.MonthlyStatement
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class MonthlyStatementItem(val monthlyStatement: MonthlyStatement) : Item<ViewHolder>() {

    /**
     * Starts as ITEM_CLICK and, being a public var, keeps whatever value a caller last set.
     */
    var actionType: ActionType = ActionType.ITEM_CLICK

    enum class ActionType { ITEM_CLICK, DOWNLOAD_VIEW_CLICK, DOWNLOAD_FISCAL_YEAR_STATEMENT }

    override fun getLayout(): Int = R.layout.item_monthly_statement

    /** The month and year (or the fiscal-year title) and the row's download button. */
    override fun bind(viewHolder: ViewHolder, position: Int) {
        // A fiscal-year statement shows monthName alone; otherwise a null year becomes an empty
        // string and trim drops the trailing space, so "March" with a null year shows "March", not
        // "March ".
        viewHolder.itemView.findViewById<TextView>(R.id.tvStatementMonth).text =
            if (monthlyStatement.isFiscalYearStatement) monthlyStatement.monthName
            else "${monthlyStatement.monthName} ${monthlyStatement.year ?: ""}".trim()
        viewHolder.itemView.findViewById<View>(R.id.btnDownloadStatement)
            .setOnClickListener(MonthlyStatementItemClickListener(this, viewHolder))
    }
}
