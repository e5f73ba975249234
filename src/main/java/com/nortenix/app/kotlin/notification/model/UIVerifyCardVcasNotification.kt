package com.nortenix.app.kotlin.notification.model

import com.nortenix.app.dao.NorteNixNotification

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

        vcasID = getDataMap()?.getValue("DATA_VCAS_STEP_UP_IDNT")
        merchantName = getDataMap()?.getValue("DATA_VCAS_MERCHANT_NAME")
        amount = getDataMap()?.getValue("DATA_VCAS_AMOUNT_TRANSACTION")
        date = getDataMap()?.getValue("DATA_VCAS_TRANSACTION_DATE")
        time = getDataMap()?.getValue("DATA_VCAS_TRANSACTION_TIME")
        timeOut = getDataMap()?.getValue("DATA_TRANSACTION_TIMEOUT_COUNTER")
        // Only the card digits and expiry check containsKey first, so these two become an empty
        // string when the key is absent. The !! makes construction fail if getDataMap() returns
        // null.
        last4Digits = if (getDataMap()!!.containsKey("DATA_VCAS_CARD_LAST_DIGITS")) getDataMap()?.getValue(
            "DATA_VCAS_CARD_LAST_DIGITS"
        ) else ""
        expiryDate =
            if (getDataMap()!!.containsKey("DATA_VCAS_CARD_EXPIRY")) getDataMap()?.getValue("DATA_VCAS_CARD_EXPIRY") else ""
        currency = getDataMap()?.getValue("DATA_VCAS_TRANSACTION_CURRENCY")
        msgTime = getDataMap()?.getValue("MSG_TIME")
        // Fixed tag, set whatever the data map contains.
        type = "VCAS"
    }

    companion object {
        /**
         * Factory for mapping; each call builds a new instance from n.
         */
        fun convert(n: NorteNixNotification): UIVerifyCardVcasNotification {
            return UIVerifyCardVcasNotification(n)
        }
    }

}
