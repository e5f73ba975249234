/*
 * Holds a list of DebitCard entries plus a nullable isLocal flag defaulting to false.
 */
package com.nortenix.debitcard.model

data class DebitCardResponse(
    var debitCards: List<DebitCard>,
    var isLocal: Boolean? = false
)
