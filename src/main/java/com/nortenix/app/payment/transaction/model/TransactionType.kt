/*
 * Closed set of transaction kinds, each carrying only the identifiers used to describe that kind,
 * such as a bank code, alias, destination id or merchant id. Because the class is sealed, a when
 * expression over it can be exhaustive without an else branch, and adding a subclass makes such
 * expressions fail to compile until they handle it. GeneralType is one shared object since it
 * carries no data.
 */
package com.nortenix.app.payment.transaction.model

sealed class TransactionType : BaseTransactionType() {
    class LoadOrUnload(var bankCode: String?, var alias: String?) : TransactionType()
    class CashDeposit(var bankCode: String?, var branchName: String?, var alias: String?) : TransactionType()
    class OneLinkWalletLoad(var bankCode: String?) : TransactionType()
    class WalletToWallet(var destId: String?) : TransactionType()
    class Merchant(var merchantId: String?, var merchantName: String?) : TransactionType()
    class CashWithdrawal(var bankCode: String?) : TransactionType()
    class Purchase(var bankCode: String?) : TransactionType()
    class IBFT(var bankCode: String?) : TransactionType()
    class ReversalTransaction : TransactionType()
    class OnlinePayment : TransactionType()
    class VisaRefund : TransactionType()
    class BalanceInquiry : TransactionType()
    class RequestDebitCard : TransactionType()
    class AdvanceTax : TransactionType()
    class MobileTopUp : TransactionType()
    class BusTicket : TransactionType()
    class DisputeRefundTransaction : TransactionType()
    object GeneralType : TransactionType()
}
