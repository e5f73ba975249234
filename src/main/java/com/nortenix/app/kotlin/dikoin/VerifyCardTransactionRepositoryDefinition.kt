/*
 * Builds VerifyCardTransactionRepository from NetworkUtils. All three Visa card transaction use
 * case definitions in this package take this repository type.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.common.utils.NetworkUtils
import com.nortenix.debitcard.visa_transaction_verification.repository.VerifyCardTransactionRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object VerifyCardTransactionRepositoryDefinition : Function2<Scope, DefinitionParameters, VerifyCardTransactionRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = VerifyCardTransactionRepository(
        scope.get<NetworkUtils>()
    )
}
