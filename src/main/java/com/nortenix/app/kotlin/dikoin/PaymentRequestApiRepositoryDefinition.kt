/*
 * Builds PaymentRequestApiRepository for Koin from the NetworkUtils resolved in the calling scope.
 * Definition parameters are ignored.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.common.utils.NetworkUtils
import com.nortenix.debitcard.repository.PaymentRequestApiRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PaymentRequestApiRepositoryDefinition :
    Function2<Scope, DefinitionParameters, PaymentRequestApiRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PaymentRequestApiRepository {
        // Each call to invoke creates a new repository. Resolution fails here if no NetworkUtils
        // definition is reachable.
        return PaymentRequestApiRepository(scope.get<NetworkUtils>())
    }
}
