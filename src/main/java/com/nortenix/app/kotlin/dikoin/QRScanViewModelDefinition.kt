/*
 * Koin definition function for QRScanViewModel that pulls four QR use cases from the scope. One of
 * them is PayMerchantQRBillUseCase, the type that PayMerchantQRBillUseCaseDefinition builds from
 * its own dependencies.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.kotlin.qrcode.domain.GetConsumerQuickCodeUseCase
import com.nortenix.app.kotlin.qrcode.domain.GetQRAndBarcodeUseCase
import com.nortenix.app.kotlin.qrcode.domain.ParseQRDataAndGetActionUseCase
import com.nortenix.app.kotlin.qrcode.domain.PayMerchantQRBillUseCase
import com.nortenix.app.kotlin.qrcode.viewmodel.QRScanViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object QRScanViewModelDefinition :
    Function2<Scope, DefinitionParameters, QRScanViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): QRScanViewModel {
        // The order here only has to match the constructor's parameters, and the definition
        // parameters are unused.
        return QRScanViewModel(
            scope.get<PayMerchantQRBillUseCase>(),
            scope.get<GetQRAndBarcodeUseCase>(),
            scope.get<GetConsumerQuickCodeUseCase>(),
            scope.get<ParseQRDataAndGetActionUseCase>()
        )
    }
}
