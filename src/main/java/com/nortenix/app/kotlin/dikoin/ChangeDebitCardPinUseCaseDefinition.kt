/*
 * Builds ChangeDebitCardPinUseCase for Koin by resolving both of its repositories from the scope
 * passed to invoke. Definition parameters are ignored.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.debitcard.domain.ChangeDebitCardPinUseCase
import com.nortenix.debitcard.repository.DebitCardRepository
import com.nortenix.debitcard.repository.PaymentRequestApiRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ChangeDebitCardPinUseCaseDefinition :
    Function2<Scope, DefinitionParameters, ChangeDebitCardPinUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ChangeDebitCardPinUseCase {
        // Arguments follow the constructor's order: the card repository first, then the payment
        // request repository. If either one has no definition in the scope, resolution fails.
        return ChangeDebitCardPinUseCase(scope.get<DebitCardRepository>(), scope.get<PaymentRequestApiRepository>())
    }
}
