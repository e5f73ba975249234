/*
 * Carries optional charge values as text; each one is null when it is not supplied.
 */
package com.nortenix.debitcard.model

data class CardCharges(
    val walletCharge: String? = null, val codCharge: String? = null,
    val type: String? = null,
)
