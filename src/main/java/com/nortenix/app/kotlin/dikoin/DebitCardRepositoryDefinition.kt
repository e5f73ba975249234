/*
 * Builds DebitCardRepository for Koin from the NetworkUtils found in the calling scope. Definition
 * parameters are ignored.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.common.utils.NetworkUtils
import com.nortenix.debitcard.repository.DebitCardRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DebitCardRepositoryDefinition :
    Function2<Scope, DefinitionParameters, DebitCardRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DebitCardRepository {
        // Resolution fails here if no NetworkUtils definition can be reached from this scope.
        return DebitCardRepository(scope.get<NetworkUtils>())
    }
}
