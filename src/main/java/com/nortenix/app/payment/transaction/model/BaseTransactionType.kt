/*
 * Defines a sealed base type whose ten properties are all mutable and nullable. A subclass
 * instance is created first and its fields are assigned afterwards, so every reader must handle
 * null. The companion object groups String constants that callers reach as
 * BaseTransactionType.NAME without an instance.
 */
package com.nortenix.app.payment.transaction.model

/**
 * Being sealed, it cannot be instantiated itself and can only be subclassed in the same module and
 * package, so a when over its subclasses can be exhaustive.
 */
sealed class BaseTransactionType {

    var name: String? = null
    var subTitle: String? = null
    var amount: String? = null
    var firstLine: String? = null
    var thirdLine: String? = null
    /**
     * Holds either a Logo.RES icon id or a Logo.URL string, so code that shows it must branch on
     * the subclass.
     */
    var logo: Logo? = null
    var thirdIconResId: Int? = null
    /**
     * Starts as false rather than null but stays nullable, so assigning null later creates a third
     * state that readers must handle.
     */
    var isInBound: Boolean? = false
    var transactionDetails : TransactionDetailsScreenData? = null
    var transactionDate: String? = null

    companion object {

        const val BALANCE_INQUIRY: String = ""
        const val PURCHASE: String = ""
        const val ADVANCE_TAX: String = ""
        const val CASH_WITHDRAWAL: String = ""
        const val CNIC_CASH_WITHDRAWAL: String = ""
        const val PRE_AUTHORIZATION: String = ""
        const val MOTO: String = ""
        const val MOTO_REVERSAL: String = ""
        const val REVERSAL: String = ""
        const val MERCHANT_REVERSAL: String = ""
        const val PURCHASE_REVERSAL: String = ""
        const val VISA_REFUND: String = ""
        const val PRE_AUTHORIZATION_REVERSAL: String = ""
        const val CASH_WITHDRAWAL_REVERSAL: String = ""
        const val CNIC_CASH_WITHDRAWAL_REVERSAL: String = ""
        const val CASH_DEPOSIT: String = ""
        const val LOAD_WALLET: String = ""
        const val ONE_LINK_TOP_UP_WALLET: String = ""
        const val UNLOAD_WALLET: String = ""
        const val IBFTOUT: String = ""
        const val REMITTANCE: String = ""
        const val IBFTIN: String = ""
        const val ONLINE_PAYMENT: String = ""
        const val ONLINE_RETAILER: String = ""
        const val DEBIT_CARD_REQUEST: String = ""
        const val DISPUTE_REFUND_TRANSACTION: String = ""
        const val DEBIT_CARD_REQUEST_TRANSACTION: String = ""
        const val ONLINE_PAYMENT_REVERSAL: String = ""
        const val ONE_LINK_PAYMENT: String = ""
        const val ONE_LINK_PAYMENT2: String = ""
        const val ONE_LINK_PAYMENT_CORE: String = ""
        const val MERCHANT_RETAIL_CORE: String = ""
        const val MERCHANT_RETAIL: String = ""
        const val MERCHANT_BILLER_CORE: String = ""
        const val MERCHANT_BILLER: String = ""
        const val TYPE_WALLET_TO_WALLET: String = ""
        const val NORTENIX_TYPE_WALLET_TO_BILLER_MERCHANT: String = ""
        const val NORTENIX_TYPE_MOBILE_TOP_UP: String = ""
        const val NORTENIX_TYPE_BUS_TICKET: String = ""

    }
}
