/*
 * Declares Koin bindings for ATM and branch lookup, each constructor argument resolved by type
 * from the container.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.kotlin.bank.usecase.AtmBranchUseCase
import com.nortenix.app.kotlin.bank.viewmodel.ATMBranchesRepository
import com.nortenix.app.kotlin.bank.viewmodel.AtmBranchesViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val LoadMoneyModule = module {

    viewModel { AtmBranchesViewModel(get()) }
    // Declared after its consumer, but Koin resolves lazily at request time.
    single { ATMBranchesRepository(get()) }
    single { AtmBranchUseCase(get()) }

}
