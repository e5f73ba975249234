package com.nortenix.app.payment.transaction.model

/**
 * Transaction type constants
 */
object TransactionMainModelTypes {
    //wallet to wallet
    const val WALLET_TO_WALLET_GIFT_ENVELOPE = ""
    const val WALLET_TO_WALLET_CHIP_IN = ""
    const val WALLET_TO_WALLET_BILL_SPLIT = ""
}
