/*
 * Adds the bill split ID. Unlike get, getValue throws when the key is absent, while a null data
 * map gives null.
 */
package com.nortenix.app.kotlin.notification.model

import com.nortenix.app.dao.NorteNixNotification

data class UIBillSplitNotification(val bsNotification: NorteNixNotification) : UIBaseNotification(bsNotification) {
    var billSplitId: String? = dataMap?.getValue("DATA_BILL_SPLIT_ID")

    companion object {
        fun convert(n: NorteNixNotification) = UIBillSplitNotification(n)
    }
}
