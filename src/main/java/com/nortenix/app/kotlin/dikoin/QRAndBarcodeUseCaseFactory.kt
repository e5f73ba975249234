/*
 * Produces a GetQRAndBarcodeUseCase for Koin, handing it the QRRepository resolved from the scope
 * that runs the definition.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.kotlin.qrcode.data.QRRepository
import com.nortenix.app.kotlin.qrcode.domain.GetQRAndBarcodeUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object QRAndBarcodeUseCaseFactory  : Function2<Scope, DefinitionParameters, GetQRAndBarcodeUseCase> {
    /**
     * The repository is resolved at call time, so its definition may sit anywhere in the loaded
     * modules, before or after this one.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetQRAndBarcodeUseCase = GetQRAndBarcodeUseCase(
            scope.get<QRRepository>()
    )
}
