/*
 * Registers the bills-due dependencies in a Koin module when the object is invoked with that
 * module. The view model is registered as a factory and marked as a view model, so each lookup
 * builds a new instance. The repository and the two use cases are singletons, built by the
 * matching factory objects.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.kotlin.bills.data.repository.BillsDueRepository
import com.nortenix.app.kotlin.bills.domain.FetchBillUseCase
import com.nortenix.app.kotlin.bills.viewmodel.BillsDueViewModel
import com.nortenix.app.payment.domain.bill_payments.DeleteBillPaymentRequestUseCase

import kotlin.Unit

import org.koin.core.module.Module
import org.koin.androidx.viewmodel.dsl.setIsViewModel

object BillsDueModuleDefinition : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        // Registered as a factory, then flagged as a view model definition
        val viewModelDefinition = module.factory<BillsDueViewModel>(definition = BillsDueViewModelFactory)
        viewModelDefinition.setIsViewModel()

        // Singletons hold one instance per Koin container, so FetchBillUseCase, which gets the
        // repository through its factory, shares this repository with any other consumer.
        module.single<BillsDueRepository>(definition = BillsDueRepositoryFactory)
        module.single<FetchBillUseCase>(definition = FetchBillUseCaseFactory)
        module.single<DeleteBillPaymentRequestUseCase>(definition = DeleteBillPaymentRequestUseCaseFactory)
    }
}
