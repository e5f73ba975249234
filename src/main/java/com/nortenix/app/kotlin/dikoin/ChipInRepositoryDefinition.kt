/*
 * Constructs ChipInRepository from the NetworkUtils instance in the scope; NetworkUtils is
 * registered as a single in ChatMessagesModuleBlock.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.kotlin.chip.repositories.ChipInRepository
import com.nortenix.common.utils.NetworkUtils


import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ChipInRepositoryDefinition : Function2<Scope, DefinitionParameters, ChipInRepository> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): ChipInRepository {
        return ChipInRepository(
                p1.get<NetworkUtils>(null, null)
        )
    }
}
