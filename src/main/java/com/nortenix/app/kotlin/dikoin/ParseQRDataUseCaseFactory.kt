/*
 * Builds a ParseQRDataAndGetActionUseCase for Koin from two collaborators, the QRRepository and
 * the PaymentProfileApiRepository, both taken from the invoking scope.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.kotlin.qrcode.data.QRRepository
import com.nortenix.app.kotlin.qrcode.domain.ParseQRDataAndGetActionUseCase
import com.nortenix.app.payment.repository.PaymentProfileApiRepository

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ParseQRDataUseCaseFactory : Function2<Scope, DefinitionParameters, ParseQRDataAndGetActionUseCase> {
    /**
     * Kotlin evaluates the arguments left to right, so a missing QRRepository definition fails
     * before the payment repository is looked up.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ParseQRDataAndGetActionUseCase =
        ParseQRDataAndGetActionUseCase(scope.get<QRRepository>(), scope.get<PaymentProfileApiRepository>())
}
