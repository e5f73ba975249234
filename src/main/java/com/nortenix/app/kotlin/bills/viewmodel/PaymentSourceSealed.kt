/*
 * Marks where a payment is paid from, either a wallet or a bank account, and gives each kind a
 * display label through toString.
 */
package com.nortenix.app.kotlin.bills.viewmodel

import com.nortenix.app.common.user.BankAccount
import com.nortenix.app.common.user.Wallet

sealed class PaymentSourceSealed {
    class SourceWallet(var wallet: Wallet): PaymentSourceSealed()
    class SourceBankAccount(var bankAccount: BankAccount): PaymentSourceSealed()

    /**
     * A wallet shows a fixed label, and a bank account shows its nick, or an empty string when
     * nick is null.
     */
    override fun toString(): String {
        return when(this) {
            is SourceWallet -> "My Wallet"
            is SourceBankAccount -> bankAccount.nick ?: ""
        }
    }
}
