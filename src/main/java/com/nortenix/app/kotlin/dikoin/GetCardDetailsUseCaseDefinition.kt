/*
 * Builds GetCardDetailsUseCase for Koin by resolving the card repository and the payment request
 * repository from the given scope.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.debitcard.domain.GetCardDetailsUseCase
import com.nortenix.debitcard.repository.DebitCardRepository
import com.nortenix.debitcard.repository.PaymentRequestApiRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GetCardDetailsUseCaseDefinition :
    Function2<Scope, DefinitionParameters, GetCardDetailsUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetCardDetailsUseCase {
        // The order must match the constructor: the card repository first, then the payment
        // request repository. Definition parameters are unused.
        return GetCardDetailsUseCase(scope.get<DebitCardRepository>(), scope.get<PaymentRequestApiRepository>())
    }
}
