/*
 * Builds a ChipInDetailUseCase for Koin from the unqualified ChipInRepository resolved in the
 * calling scope; that repository's own definition decides whether it is shared.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.kotlin.chip.repositories.ChipInRepository
import com.nortenix.app.payment.domain.chip_in.ChipInDetailUseCase


import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ChipInDetailUseCaseDefinition : Function2<Scope, DefinitionParameters, ChipInDetailUseCase> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): ChipInDetailUseCase {
        return ChipInDetailUseCase(
                p1.get<ChipInRepository>(null, null)
        )
    }
}
