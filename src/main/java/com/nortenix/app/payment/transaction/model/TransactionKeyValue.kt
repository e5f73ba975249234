/*
 * One label and value pair, either side nullable, for detail rows.
 */
package com.nortenix.app.payment.transaction.model

data class TransactionKeyValue(var key: String? = null, var value:String? = null)
