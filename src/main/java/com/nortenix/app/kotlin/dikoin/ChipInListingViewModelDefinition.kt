/*
 * Creates ChipInListingViewModel for Koin. Its only dependency, ChipInListUseCase, is resolved
 * first, which in turn pulls in ChipInRepository through ChipInListUseCaseDefinition.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.kotlin.chip.viewmodels.ChipInListingViewModel
import com.nortenix.app.payment.domain.chip_in.ChipInListUseCase


import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ChipInListingViewModelDefinition : Function2<Scope, DefinitionParameters, ChipInListingViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): ChipInListingViewModel {
        return ChipInListingViewModel(
                p1.get<ChipInListUseCase>(null, null)
        )
    }
}
