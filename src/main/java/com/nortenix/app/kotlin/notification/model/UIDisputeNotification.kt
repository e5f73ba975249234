/*
 * Adds the dispute ticket ID from the data map; it is null when either the map or the key is
 * missing.
 */
package com.nortenix.app.kotlin.notification.model

import com.nortenix.app.dao.NorteNixNotification

data class UIDisputeNotification(val trxNotification: NorteNixNotification) : UIBaseNotification(trxNotification) {

    var ticketID: String? = dataMap?.get("DATA_CONSUMER_DISPUTE_ID")

    companion object {
        fun convert(n: NorteNixNotification) = UIDisputeNotification(n)
    }
}
