/*
 * Wallet limit kinds for load and unload, merchant, biller, bill payment, card and IBFT transfers;
 * OneLinkBillPayment and OnelinkBillPayment are distinct constants that differ only in case.
 */
package com.nortenix.common.enums

/**
 * Specifies the wallet limit types present in NorteNix
 */
enum class NorteNixLimitType {

    UnloadWallet,
    LoadWallet,
    WalletTransaction,
    MerchantBillerTransaction,
    MerchantBillerCoreTransaction,
    MerchantRetailTransaction,
    MerchantRetailCoreTransaction,
    OneLinkBillPayment,
    PurchaseLimit,
    CashWithdrawalLimit,
    OnelinkTopupBillPayment,
    LoadLimit,
    IBFTIn,
    OnelinkBillerTransaction,
    OnelinkBillerCoreTransaction,
    IBFT,
    MerchantTransactionLimit,
    OnelinkBillPayment
}
