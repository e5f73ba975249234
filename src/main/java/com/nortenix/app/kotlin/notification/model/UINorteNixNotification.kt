/*
 * Exposes the announcement link of a notification for display.
 */
package com.nortenix.app.kotlin.notification.model

import com.nortenix.app.dao.NorteNixNotification

data class UINorteNixNotification(val nNotification: NorteNixNotification) : UIBaseNotification(nNotification) {
    companion object {
        fun convert(n: NorteNixNotification) = UINorteNixNotification(n)
    }

    /**
     * Never null despite String?: an absent link becomes the text "null".
     */
    var url: String? = n.dataMap["DATA_NORTENIX_CUSTOMER_ANNOUNCEMENT_LINK"].toString()
}
