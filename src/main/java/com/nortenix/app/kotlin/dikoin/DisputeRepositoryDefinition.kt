/*
 * Koin definition function that constructs a DisputeRepository around the unqualified NetworkUtils
 * resolved from the scope, ignoring any definition parameters. The dispute use case definitions
 * look this type up.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.dispute.data.DisputeRepository
import com.nortenix.common.utils.NetworkUtils

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DisputeRepositoryDefinition : Function2<Scope, DefinitionParameters, DisputeRepository> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): DisputeRepository {
        return DisputeRepository(scope.get<NetworkUtils>(null, null))
    }
}
