/*
 * Abstract Groupie item holding a TransactionMainModel plus mutable row state: an optional swipe
 * layout, a position of -1 until set, and an action type starting at COMMON.
 */
package com.nortenix.app.payment.transaction.ui.items

import com.nortenix.app.payment.transaction.model.TransactionMainModel
import com.nortenix.common.utils.SwipeLayout
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

abstract class TransactionBaseItem(
    val transactionVo: TransactionMainModel,
) : Item<ViewHolder>() {
    var swipeLayout: SwipeLayout? = null
    var itemPosition = -1
    var actionType: ActionType = ActionType.COMMON

    open fun detachFromView() {}

    enum class ActionType {
        BILLSPLIT, COMMON, SWIPED
    }
}
