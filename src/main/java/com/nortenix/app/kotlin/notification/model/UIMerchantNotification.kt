/*
 * Exposes a merchant notification's bot id after ChatHelper.attachDomain processes it.
 */
package com.nortenix.app.kotlin.notification.model

import com.nortenix.app.dao.NorteNixNotification
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper

/**
 * Model for merchant notification
 */
data class UIMerchantNotification(val nNotification: NorteNixNotification) : UIBaseNotification(nNotification) {

    companion object {
        fun convert(n: NorteNixNotification) = UIMerchantNotification(n)
    }

    /**
     * The raw id may be null; the cast throws if the stored value is not a String.
     */
    var botEntityId = ChatHelper.attachDomain(this.n.dataMap["DATA_MERCHANT_BOT_ID"] as String?)

}
