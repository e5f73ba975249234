/*
 * Adds the card order tracking ID from the data map, null if absent; equality compares only the
 * wrapped notification.
 */
package com.nortenix.app.kotlin.notification.model

import com.nortenix.app.dao.NorteNixNotification

data class UICardOrderNotification(val norteNixNotification: NorteNixNotification) : UIBaseNotification(norteNixNotification) {

    var cardTrackingID = dataMap?.get("DATA_CARD_ORDER_TRACKING_ID")

    companion object {
        fun convert(n: NorteNixNotification) = UICardOrderNotification(n)
    }
}
