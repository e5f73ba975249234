/*
 * Supplies WalletStatementRepository, built from NetworkUtils. The wallet statement and fiscal
 * year statement use case definitions both request this repository from Koin.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.payment.repository.WalletStatementRepository
import com.nortenix.common.utils.NetworkUtils
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object WalletStatementRepositoryDefinition : Function2<Scope, DefinitionParameters, WalletStatementRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = WalletStatementRepository(
        scope.get<NetworkUtils>()
    )
}
