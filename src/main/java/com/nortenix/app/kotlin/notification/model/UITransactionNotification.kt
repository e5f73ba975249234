/*
 * Exposes the transaction id of a transaction notification, read once at construction.
 */
package com.nortenix.app.kotlin.notification.model

import com.nortenix.app.dao.NorteNixNotification

data class UITransactionNotification(val trxNotification: NorteNixNotification) : UIBaseNotification(trxNotification) {
    companion object {
        fun convert(n: NorteNixNotification) = UITransactionNotification(n)
    }

    /**
     * Null when dataMap is null or lacks TRANX_ID.
     */
    var transactionId: String? = dataMap?.get("TRANX_ID")
}
