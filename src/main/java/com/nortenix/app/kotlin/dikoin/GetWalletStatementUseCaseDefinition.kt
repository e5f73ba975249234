/*
 * Builds GetWalletStatementUseCase on WalletStatementRepository, the same repository type the
 * fiscal year statement use case needs. Both use cases depend on that repository's definition
 * being registered.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.payment.domain.wallet_statement.GetWalletStatementUseCase
import com.nortenix.app.payment.repository.WalletStatementRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GetWalletStatementUseCaseDefinition : Function2<Scope, DefinitionParameters, GetWalletStatementUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = GetWalletStatementUseCase(
        scope.get<WalletStatementRepository>()
    )
}
