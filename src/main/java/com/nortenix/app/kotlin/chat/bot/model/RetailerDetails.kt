/*
 * Passes its map to PaymentDetails, so the direct-payment properties read from the same map.
 */
package com.nortenix.app.kotlin.chat.bot.model

data class RetailerDetails(val rMap : Map<String, Any?>) : PaymentDetails(rMap)
