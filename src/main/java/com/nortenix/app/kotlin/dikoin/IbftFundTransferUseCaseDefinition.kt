/*
 * Assembles the IBFT fund transfer use case from the payment request repository and
 * IBFTRepository, resolved from Koin in that order.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.payment.ibft.usecase.IBFTFundTranferUseCase
import com.nortenix.app.payment.repository.IBFTRepository
import com.nortenix.app.payment.repository.PaymentRequestApiRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object IbftFundTransferUseCaseDefinition : Function2<Scope, DefinitionParameters, IBFTFundTranferUseCase> {
    /**
     * IBFTRepository here is the type that IbftRepositoryDefinition constructs from NetworkUtils.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = IBFTFundTranferUseCase(
        scope.get<PaymentRequestApiRepository>(),
        scope.get<IBFTRepository>())
}
