package com.nortenix.app.payment.profile.views

import com.nortenix.app.payment.profile.models.MonthlyStatement
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class MonthlyStatementItem(val monthlyStatement: MonthlyStatement) : Item<ViewHolder>() {

    /**
     * Defaults to ITEM_CLICK. Because it is mutable, an item reports only one action at a time.
     */
    var actionType: ActionType = ActionType.ITEM_CLICK

    /**
     * The kinds of tap one statement row can report.
     */
    enum class ActionType { ITEM_CLICK, DOWNLOAD_VIEW_CLICK, DOWNLOAD_FISCAL_YEAR_STATEMENT }

    /**
     * Layout lookup and binding are native. getLayout returns a layout resource id.
     */
    external override fun getLayout(): Int
    external override fun bind(viewHolder: ViewHolder, position: Int)

    companion object { init { System.loadLibrary("dilates") } }
}
