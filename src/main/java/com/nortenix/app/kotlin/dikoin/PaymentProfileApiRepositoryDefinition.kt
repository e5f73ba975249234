/*
 * Builds PaymentProfileApiRepository for Koin from the NetworkUtils resolved in the calling scope.
 * Definition parameters are ignored.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.common.utils.NetworkUtils
import com.nortenix.debitcard.repository.PaymentProfileApiRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PaymentProfileApiRepositoryDefinition :
    Function2<Scope, DefinitionParameters, PaymentProfileApiRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PaymentProfileApiRepository {
        // Each call to invoke creates a new repository. Resolution fails here if the scope has no
        // NetworkUtils.
        return PaymentProfileApiRepository(scope.get<NetworkUtils>())
    }
}
