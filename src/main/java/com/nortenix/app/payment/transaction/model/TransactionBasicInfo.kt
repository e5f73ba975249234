/*
 * Groups five optional, mutable TransactionKeyValue slots in fixed numbered positions, all
 * defaulting to null.
 */
package com.nortenix.app.payment.transaction.model

data class TransactionBasicInfo(
        var tranxBasicInfo1: TransactionKeyValue? = null,
        var tranxBasicInfo2: TransactionKeyValue? = null,
        var tranxBasicInfo3: TransactionKeyValue? = null,
        var tranxBasicInfo4: TransactionKeyValue? = null,
        var tranxBasicInfo5: TransactionKeyValue? = null
) {
}
