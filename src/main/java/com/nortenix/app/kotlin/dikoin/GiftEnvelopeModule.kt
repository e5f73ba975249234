/*
 * Koin module for gift envelopes: a view model and a singleton transfer use case, arguments
 * resolved by type.
 */
package com.nortenix.app.kotlin.dikoin

import org.koin.dsl.module
import com.nortenix.app.kotlin.gift.viewmodel.GiftEnvelopeViewModel
import com.nortenix.app.payment.domain.gift.GiftEnvelopeTransferUseCase

import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

val GiftEnvelopeModule = module {
    viewModel { GiftEnvelopeViewModel( get(), get(), get(), get() ) }
    // Android context must be registered at startup.
    single { GiftEnvelopeTransferUseCase( androidContext(), get(), get(), get(), get() ) }
}
