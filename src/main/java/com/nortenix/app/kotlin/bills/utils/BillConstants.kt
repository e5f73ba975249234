/*
 * Names the bill list filters; BillDueItem checks SUBSCRIBED to disable swiping.
 */
package com.nortenix.app.kotlin.bills.utils

class BillConstants {
    object FilterType {
        const val ALL = "ALL"
        const val URGENT = "URGENT"
        const val PAID = "PAID"
        const val SUBSCRIBED = "SUBSCRIBED"
    }
}
