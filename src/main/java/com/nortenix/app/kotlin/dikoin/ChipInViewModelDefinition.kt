package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.kotlin.chip.repositories.ChipInRepository
import com.nortenix.app.kotlin.chip.viewmodels.ChipInViewModel
import com.nortenix.app.payment.domain.chip_in.ChipInDeclineUseCase
import com.nortenix.app.payment.domain.chip_in.ChipInDetailUseCase
import com.nortenix.app.payment.domain.chip_in.ChipInInviteeUseCase
import com.nortenix.app.payment.domain.chip_in.CreateChipInUserCase
import com.nortenix.app.payment.repository.PaymentProfileApiRepository
import com.nortenix.app.payment.repository.PaymentRequestApiRepository


import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Assembles ChipInViewModel from seven dependencies, all resolved as unqualified definitions from
 * the calling scope.
 */
internal object ChipInViewModelDefinition : Function2<Scope, DefinitionParameters, ChipInViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): ChipInViewModel {
        // Dependencies are resolved left to right in constructor order. If any one has no
        // definition, Koin fails the whole resolution and no view model is created.
        // ChipInRepository arrives here directly and also through the detail, invitee and create
        // use cases.
        return ChipInViewModel(
                p1.get<ChipInRepository>(null, null),
                p1.get<ChipInDetailUseCase>(null, null),
                p1.get<ChipInDeclineUseCase>(null, null),
                p1.get<ChipInInviteeUseCase>(null, null),
                p1.get<CreateChipInUserCase>(null, null),
                p1.get<PaymentRequestApiRepository>(null, null),
                p1.get<PaymentProfileApiRepository>(null, null)
        )
    }
}
