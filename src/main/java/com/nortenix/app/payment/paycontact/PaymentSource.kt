/*
 * Serializable base for payment sources; each reports one of the TYPE_ constants.
 */
package com.nortenix.app.payment.paycontact

import java.io.Serializable

abstract class PaymentSource : Serializable {
    companion object {
        val TYPE_WALLET = 0
        val TYPE_CORE_ACCOUNTS = 1
    }

    abstract val type: Int
}
