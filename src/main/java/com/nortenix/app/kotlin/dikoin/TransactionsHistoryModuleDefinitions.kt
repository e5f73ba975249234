/*
 * Registers the transaction-history bindings on a Koin module when invoked: two view model
 * definitions, plus a repository and a payment-request remote data source that are each held as a
 * single shared instance. Because the object is a (Module) -> Unit, it can be applied inside a
 * module block like a function.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.kotlin.debitcard.transactions.DCTransHistoryViewModel
import com.nortenix.app.payment.payment_request.PaymentRequestRemoteDataSource
import com.nortenix.app.payment.transaction.data.TransactionsHistoryRepository
import com.nortenix.app.payment.transaction.viewmodel.TransactionsHistoryViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

object TransactionsHistoryModuleDefinitions : (Module) -> Unit {
    /**
     * Registration order here does not matter, because Koin resolves each get() only when an
     * instance is first requested.
     */
    override fun invoke(module: Module) {
    // ViewModel
    module.viewModel { TransactionsHistoryViewModel(get(), get(), get()) }
    // TransactionHistoryRepository
    module.single { TransactionsHistoryRepository(get()) }
    //PaymentRequestRemoteData Source
    module.single { PaymentRequestRemoteDataSource(get()) }
    // ViewModel
    module.viewModel { DCTransHistoryViewModel(get(),get(),get()) }
    }
}
