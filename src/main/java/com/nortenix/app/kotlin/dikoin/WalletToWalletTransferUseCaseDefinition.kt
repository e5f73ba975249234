/*
 * Builds WalletToWalletTransferUseCase for Koin, drawing a context, both payment API repositories,
 * the chat contacts repository and the transaction history repository from the scope.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.kotlin.chat.contact.repository.ContactsRepository
import com.nortenix.app.payment.domain.WalletToWalletTransferUseCase
import com.nortenix.app.payment.repository.PaymentProfileApiRepository
import com.nortenix.app.payment.repository.PaymentRequestApiRepository
import com.nortenix.app.payment.transaction.data.TransactionsHistoryRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition

val WalletToWalletTransferUseCaseDefinition: Definition<WalletToWalletTransferUseCase> = {
    WalletToWalletTransferUseCase(
        context = get(),
        paymentRequestApiRepository = get(),
        paymentProfileApiRepository = get(),
        contactsRepository = get(),
        transactionsHistoryRepository = get()
    )
}
