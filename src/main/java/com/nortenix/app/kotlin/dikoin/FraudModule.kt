/*
 * Koin module for fraud transactions: a per-owner view model and two lazily built singleton use
 * cases.
 */
package com.nortenix.app.kotlin.dikoin

import org.koin.dsl.module
import com.nortenix.app.payment.domain.fraud.ResendFraudOTPUsecase
import com.nortenix.app.payment.domain.fraud.VerifyFraudOTPUsecase
import com.nortenix.app.payment.viewmodel.FraudTransactionsViewModel

import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

val FraudModule = module {
    // Four arguments resolved by type; each needs a matching definition in loaded modules.
    viewModel { FraudTransactionsViewModel( get(), get(), get(), get() ) }
    single { ResendFraudOTPUsecase( get() ) }
    single { VerifyFraudOTPUsecase( get(), androidContext() ) }
}
