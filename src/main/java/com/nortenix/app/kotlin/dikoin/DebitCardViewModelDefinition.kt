/*
 * Assembles DebitCardViewModel for Koin by taking two repositories and nine use cases from the
 * given scope, so the view model is handed every dependency. The scope must resolve each of these
 * eleven types, or construction stops at the first one that is missing. Definition parameters are
 * not used.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.debitcard.domain.ChangeDebitCardPinUseCase
import com.nortenix.debitcard.domain.EnableDisableDebitCardUseCase
import com.nortenix.debitcard.domain.GeneratePinBlockUseCase
import com.nortenix.debitcard.domain.GetAddressUseCase
import com.nortenix.debitcard.domain.GetCardDetailsUseCase
import com.nortenix.debitcard.domain.GetCardsChargesUseCase
import com.nortenix.debitcard.domain.GetDebitCardsUseCase
import com.nortenix.debitcard.domain.UpdateCardControlsUseCase
import com.nortenix.debitcard.domain.UpdateCardLimitsUseCase
import com.nortenix.debitcard.repository.DebitCardRepository
import com.nortenix.debitcard.repository.PaymentRequestApiRepository
import com.nortenix.debitcard.viewmodel.DebitCardViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DebitCardViewModelDefinition :
    Function2<Scope, DefinitionParameters, DebitCardViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DebitCardViewModel {
        // Arguments match the constructor by position. Any constructor change needs this list
        // edited in the same order. The trailing comma lets a new dependency be appended without
        // touching the line above it.
        return DebitCardViewModel(
            scope.get<DebitCardRepository>(),
            scope.get<PaymentRequestApiRepository>(),
            scope.get<GetDebitCardsUseCase>(),
            scope.get<UpdateCardControlsUseCase>(),
            scope.get<GetCardDetailsUseCase>(),
            scope.get<EnableDisableDebitCardUseCase>(),
            scope.get<GetAddressUseCase>(),
            scope.get<GeneratePinBlockUseCase>(),
            scope.get<ChangeDebitCardPinUseCase>(),
            scope.get<UpdateCardLimitsUseCase>(),
            scope.get<GetCardsChargesUseCase>(),
        )
    }

}
