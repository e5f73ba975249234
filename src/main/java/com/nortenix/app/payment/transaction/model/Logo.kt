/*
 * Models a logo as either an integer icon id or an optional URL.
 */
package com.nortenix.app.payment.transaction.model

sealed class Logo{
    class RES(var logoIconId: Int) : Logo() {
    }

    class URL(var logoUrl: String? = null) : Logo() {
    }
}
