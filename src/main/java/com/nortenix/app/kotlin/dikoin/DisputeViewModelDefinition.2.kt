package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.dispute.ui.main.DisputeViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DisputeViewModelDefinition : Function2<Scope, DefinitionParameters, DisputeViewModel> {
    /**
     * Every argument is resolved by its declared type from the same scope. The passed parameters
     * are never read, so callers cannot supply values here.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DisputeViewModel =
        DisputeViewModel(
            transaction = scope.get(),
            wlfCashDeposit = scope.get(),
            wlfTransferLinkedAccount = scope.get(),
            other = scope.get(),
            awaitingEvidenceImagesUploadUseCase = scope.get(),
            disputeDetailsUseCase = scope.get(),
            disputeRepository = scope.get(),
            createDebitCardDisputeUseCase = scope.get(),
            physicalDebitCardUseCase = scope.get()
        )

}
