/*
 * Holds one compile-time string constant, a snake_case transaction id name.
 */
package com.nortenix.app.kotlin.chat.message.adapter.helper

object MoneyMetaData {
    const val TRANSACTION_ID = "transaction_id"
}
