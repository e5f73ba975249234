/*
 * Use case that exposes the Context and the payment request, contacts and transaction history
 * repositories as public properties. The payment profile repository is a bare constructor
 * parameter without val, so the object does not keep it after construction.
 */
package com.nortenix.app.payment.domain

import android.content.Context
import com.nortenix.app.kotlin.chat.contact.repository.ContactsRepository
import com.nortenix.app.payment.repository.PaymentProfileApiRepository
import com.nortenix.app.payment.repository.PaymentRequestApiRepository
import com.nortenix.app.payment.transaction.data.TransactionsHistoryRepository

class WalletToWalletTransferUseCase(
    val context: Context,
    val paymentRequestApiRepository: PaymentRequestApiRepository,
    paymentProfileApiRepository: PaymentProfileApiRepository,
    val contactsRepository: ContactsRepository,
    val transactionsHistoryRepository: TransactionsHistoryRepository
) : BaseUseCase()
