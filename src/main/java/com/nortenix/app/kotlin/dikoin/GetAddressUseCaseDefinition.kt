/*
 * Builds GetAddressUseCase for Koin, backed by the PaymentProfileApiRepository resolved from the
 * calling scope. Definition parameters are ignored.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.debitcard.domain.GetAddressUseCase
import com.nortenix.debitcard.repository.PaymentProfileApiRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GetAddressUseCaseDefinition :
    Function2<Scope, DefinitionParameters, GetAddressUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetAddressUseCase {
        // Resolution fails here if the scope has no PaymentProfileApiRepository definition.
        return GetAddressUseCase(scope.get<PaymentProfileApiRepository>())
    }
}
