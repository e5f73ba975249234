/*
 * When applied to a Koin module, registers GenerateOTPBiometricViewModel as a view model
 * definition, resolving its two constructor arguments by type each time one is created.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.payment.viewmodel.GenerateOTPBiometricViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

object UnblockAccountModuleDefinitions : (Module) -> Unit {
    override fun invoke(module: Module) {
        // ViewModel
        module.viewModel { GenerateOTPBiometricViewModel(get(), get()) }
    }
}
