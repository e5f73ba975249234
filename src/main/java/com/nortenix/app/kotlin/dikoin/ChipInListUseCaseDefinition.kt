/*
 * Builds a ChipInListUseCase for Koin from the unqualified ChipInRepository resolved in the
 * calling scope, at the moment the use case is requested.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.kotlin.chip.repositories.ChipInRepository
import com.nortenix.app.payment.domain.chip_in.ChipInListUseCase


import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ChipInListUseCaseDefinition : Function2<Scope, DefinitionParameters, ChipInListUseCase> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): ChipInListUseCase {
        return ChipInListUseCase(
                p1.get<ChipInRepository>(null, null)
        )
    }
}
