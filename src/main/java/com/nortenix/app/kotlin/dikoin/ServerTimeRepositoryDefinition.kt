/*
 * Lets Koin build a ServerTimeRepository whose only dependency is the NetworkUtils instance
 * resolved from the requesting scope. Resolution fails if NetworkUtils has no definition.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.common.repository.ServerTimeRepository
import com.nortenix.common.utils.NetworkUtils
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ServerTimeRepositoryDefinition : Function2<Scope, DefinitionParameters, ServerTimeRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = ServerTimeRepository(
        scope.get<NetworkUtils>()
    )
}
