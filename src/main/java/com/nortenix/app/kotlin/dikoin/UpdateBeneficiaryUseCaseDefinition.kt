/*
 * Provides UpdateBeneficiaryUseCase to Koin, built on IBFTRepository, the same repository type the
 * IBFT fund transfer use case depends on.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.payment.ibft.usecase.UpdateBeneficiaryUseCase
import com.nortenix.app.payment.repository.IBFTRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object UpdateBeneficiaryUseCaseDefinition : Function2<Scope, DefinitionParameters, UpdateBeneficiaryUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = UpdateBeneficiaryUseCase(
        scope.get<IBFTRepository>())
}
