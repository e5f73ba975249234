/*
 * Constructs IBFTRepository from the NetworkUtils instance resolved in the Koin scope.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.payment.repository.IBFTRepository
import com.nortenix.common.utils.NetworkUtils
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Marked internal, so it can only be referenced for registration from within the same module.
 */
internal object IbftRepositoryDefinition : Function2<Scope, DefinitionParameters, IBFTRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = IBFTRepository(
        scope.get<NetworkUtils>()
    )
}
