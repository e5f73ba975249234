/*
 * Flattens an e-commerce card verification notification into display fields, each read from
 * dataMap once, in declaration order, while the object is built.
 */
package com.nortenix.app.kotlin.notification.model

import com.nortenix.app.dao.NorteNixNotification

data class UIVerifyCardEcommNotification(val bsNotification: NorteNixNotification) : UIBaseNotification(bsNotification) {
    companion object {
        fun convert(n: NorteNixNotification) = UIVerifyCardEcommNotification(n)
    }

    /**
     * getValue throws NoSuchElementException on a missing key, so a non-null dataMap must hold all
     * ten keys; if the expiry key is absent, construction fails at expiryDate. A null dataMap
     * leaves every field here null.
     */
    var ecommId: String? = dataMap?.getValue("DATA_ECOMM_TRANSACTION_IDNT")
    var merchantName: String? = dataMap?.getValue("DATA_ECOMM_MERCHANT_NAME")
    var amount: String? = dataMap?.getValue("DATA_ECOMM_TRANSACTION_AMOUNT")
    var date: String? = dataMap?.getValue("DATA_ECOMM_TRANSACTION_DATE")
    var time: String? = dataMap?.getValue("DATA_ECOMM_TRANSACTION_TIME")
    var timeOut: String? = dataMap?.getValue("DATA_TRANSACTION_TIMEOUT_COUNTER")
    var last4Digits: String? = dataMap?.getValue("DATA_ECOMM_CARD_LAST_DIGITS")
    var expiryDate : String? = dataMap?.getValue("DATA_ECOMM_CARD_EXPIRY")
    var currency: String? = dataMap?.getValue("DATA_ECOMM_TRANSACTION_CURRENCY")
    var msgTime: String? = dataMap?.getValue("MSG_TIME")
    var type: String? = "ECOMM"

}
