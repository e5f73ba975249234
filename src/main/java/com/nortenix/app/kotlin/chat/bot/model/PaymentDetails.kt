/*
 * Reads the direct-payment flag and URL from the map by property name.
 */
package com.nortenix.app.kotlin.chat.bot.model

open class PaymentDetails(pMap: Map<String, Any?>) {

    val directPayment : Boolean? by pMap
    val directPaymentUrl : String? by pMap

}
