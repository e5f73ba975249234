/*
 * Builds ChipInWalletApiRepository on top of NetworkUtils, which is registered as a single, so
 * this repository shares that instance with ChipInRepository.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.payment.repository.ChipInWalletApiRepository
import com.nortenix.common.utils.NetworkUtils


import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ChipInWalletApiRepositoryDefinition : Function2<Scope, DefinitionParameters, ChipInWalletApiRepository> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): ChipInWalletApiRepository {
        return ChipInWalletApiRepository(
                p1.get<NetworkUtils>(null, null)
        )
    }
}
