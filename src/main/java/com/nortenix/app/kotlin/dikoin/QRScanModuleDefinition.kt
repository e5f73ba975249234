/*
 * Registers the QR scanning feature in a Koin module: one view model definition plus singletons
 * for the QR use cases and the QRRepository. Each get() is matched by the constructor's parameter
 * type when an instance is first requested, so the declarations may appear in any order.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.kotlin.qrcode.data.QRRepository
import com.nortenix.app.kotlin.qrcode.domain.GetConsumerQuickCodeUseCase
import com.nortenix.app.kotlin.qrcode.domain.GetQRAndBarcodeUseCase
import com.nortenix.app.kotlin.qrcode.domain.ParseQRDataAndGetActionUseCase
import com.nortenix.app.kotlin.qrcode.domain.PayMerchantQRBillUseCase
import com.nortenix.app.kotlin.qrcode.viewmodel.QRScanViewModel

import kotlin.Unit

import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/**
 * Function1 of Module to Unit is the shape of a module body lambda, so this object can be passed
 * where Koin expects a module's declarations.
 */
object QRScanModuleDefinition : Function1<Module, Unit> {
    override fun invoke(module: Module) {

        // viewModel ties each QRScanViewModel to the ViewModel store of the Android owner that
        // requests it, not to the whole container.
        module.viewModel { QRScanViewModel(get(), get(), get(), get()) }

        // single builds each instance once, on first request, and reuses it for every later
        // injection.
        module.single { PayMerchantQRBillUseCase(get(), get()) }

        module.single { GetConsumerQuickCodeUseCase(get()) }

        module.single { GetQRAndBarcodeUseCase(get()) }

        module.single { ParseQRDataAndGetActionUseCase(get(), get()) }

        // startKoin must have been given an Android context before this repository is first
        // requested.
        module.single { QRRepository(androidContext()) }

    }
}
