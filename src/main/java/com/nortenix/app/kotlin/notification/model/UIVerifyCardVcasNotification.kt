/*
 * Turns a NorteNixNotification into a UI model for a card-verification (VCAS) prompt by copying
 * named entries from the inherited dataMap into nullable string fields once, at construction. The
 * init block runs after the UIBaseNotification constructor, so it reads dataMap as the base class
 * left it; convert simply calls the constructor.
 */
package com.nortenix.app.kotlin.notification.model

import com.nortenix.app.dao.NorteNixNotification

/**
 * As a data class, equals, hashCode and toString use only bsNotification; the vars below are
 * ignored there, and copy reruns init on the notification.
 */
data class UIVerifyCardVcasNotification(val bsNotification: NorteNixNotification) : UIBaseNotification(bsNotification) {
    var vcasID: String? = null
    var merchantName: String? = null
    var amount: String? = null
    var date: String? = null
    var time: String? = null
    var timeOut: String? = null
    var last4Digits: String? = null
    var expiryDate: String? = null
    var currency: String? = null
    var msgTime: String? = null
    var type: String? = null

    init {

        // When dataMap is null, these safe-call lookups leave their fields null; keys are passed
        // exactly as stored in the notification data.
        vcasID = dataMap?.getValue("DATA_VCAS_STEP_UP_IDNT")
        merchantName = dataMap?.getValue("DATA_VCAS_MERCHANT_NAME")
        amount = dataMap?.getValue("DATA_VCAS_AMOUNT_TRANSACTION")
        date = dataMap?.getValue("DATA_VCAS_TRANSACTION_DATE")
        time = dataMap?.getValue("DATA_VCAS_TRANSACTION_TIME")
        timeOut = dataMap?.getValue("DATA_TRANSACTION_TIMEOUT_COUNTER")
        // Only the card digits and expiry check containsKey first, so these two become an empty
        // string when the key is absent. The !! makes construction fail if dataMap returns
        // null.
        last4Digits = if (dataMap!!.containsKey("DATA_VCAS_CARD_LAST_DIGITS")) dataMap?.getValue(
            "DATA_VCAS_CARD_LAST_DIGITS"
        ) else ""
        expiryDate =
            if (dataMap!!.containsKey("DATA_VCAS_CARD_EXPIRY")) dataMap?.getValue("DATA_VCAS_CARD_EXPIRY") else ""
        currency = dataMap?.getValue("DATA_VCAS_TRANSACTION_CURRENCY")
        msgTime = dataMap?.getValue("MSG_TIME")
        // type is always the constant "VCAS", whatever the data holds.
        type = "VCAS"
    }

    companion object {
        fun convert(n: NorteNixNotification): UIVerifyCardVcasNotification {
            return UIVerifyCardVcasNotification(n)
        }
    }

}
