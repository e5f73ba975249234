/*
 * Adds bill-due fields read from the data map; a null map leaves all three null. As in any data
 * class, equality compares only the wrapped notification.
 */
package com.nortenix.app.kotlin.notification.model

import com.nortenix.app.dao.NorteNixNotification

data class UIBillDueNotification(val bsNotification: NorteNixNotification) : UIBaseNotification(bsNotification) {
    var merchantBotId: String? = dataMap?.get("DATA_BOT_ID")
    var paymentRequestId: String? = dataMap?.get("PR_ID")
    var oneLinkBillId: String? = dataMap?.get("DATA_PAYMENT_INFO_MAP_ID")

    companion object {
        fun convert(n: NorteNixNotification) = UIBillDueNotification(n)
    }
}
