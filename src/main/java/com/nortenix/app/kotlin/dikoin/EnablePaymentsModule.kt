/*
 * Extension lambda to apply to a Koin Module, adding the wallet-enabling view model and its
 * one-instance helpers.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.payment.domain.enable_payment.UpdateWalletUseCase
import com.nortenix.app.payment.domain.update_cnic.UpdateCNICUseCase
import com.nortenix.app.payment.enablewallet.repository.EnableWalletRepository
import com.nortenix.app.payment.enablewallet.viewmodel.EnableWalletViewModel

import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

val EnablePaymentsModule: Module.() -> Unit = {
    viewModel { EnableWalletViewModel() }
    single {
        EnableWalletRepository()
    }
    single {
        UpdateWalletUseCase()
    }
    single {
        // Needs the Android context registered with Koin at startup, or resolution fails.
        UpdateCNICUseCase(androidContext())
    }
}
