/*
 * Gives Koin a way to build GetFiscalYearStatementUseCase on top of the WalletStatementRepository
 * resolved from the scope. WalletStatementRepositoryDefinition in this package constructs that
 * repository type.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.payment.domain.wallet_statement.GetFiscalYearStatementUseCase
import com.nortenix.app.payment.repository.WalletStatementRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GetFiscalYearStatementUseCaseDefinition : Function2<Scope, DefinitionParameters, GetFiscalYearStatementUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = GetFiscalYearStatementUseCase(
        scope.get<WalletStatementRepository>()
    )
}
