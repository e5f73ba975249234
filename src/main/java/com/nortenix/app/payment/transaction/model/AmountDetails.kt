/*
 * Holds six optional, mutable TransactionKeyValue entries for one transaction, each defaulting to
 * null, with data-class equality and copy.
 */
package com.nortenix.app.payment.transaction.model

data class AmountDetails(
        var principalAmount: TransactionKeyValue? = null,
        var secondaryAmount: TransactionKeyValue? = null,
        var serviceFee: TransactionKeyValue? = null,
        var withholdingTaxAmount: TransactionKeyValue? = null,
        var fxSettlementCosts: TransactionKeyValue? = null,
        var amountReceivedOrPaid: TransactionKeyValue? = null
) {
}
