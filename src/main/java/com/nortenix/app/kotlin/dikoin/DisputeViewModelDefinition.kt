/*
 * Koin definition that assembles a DisputeViewModel from twelve dependencies. Each one is fetched
 * with an untyped scope.get() whose type Kotlin infers from the matching named constructor
 * parameter. It draws on DisputeRepository and the dispute use cases from this package's
 * definitions. It also uses GetAddressUseCase, which DebitCardManagementModule registers as a
 * single.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.dispute.data.DisputeRepository
import com.nortenix.app.dispute.domain.CreateDebitCardDisputeUseCase
import com.nortenix.app.dispute.domain.DisputeAwaitingEvidenceImagesUploadUseCase
import com.nortenix.app.dispute.domain.DisputeDetailsUseCase
import com.nortenix.app.dispute.domain.DisputeOtherUseCase
import com.nortenix.app.dispute.domain.DisputeTransactionUseCase
import com.nortenix.app.dispute.domain.DisputeWLFCashDepositUseCase
import com.nortenix.app.dispute.domain.DisputeWLFTransferLinkedAccountUseCase
import com.nortenix.app.dispute.domain.GetPhysicalDebitCardUseCase
import com.nortenix.app.dispute.ui.main.DisputeViewModel
import com.nortenix.app.payment.repository.PaymentProfileApiRepository
import com.nortenix.app.payment.repository.PaymentRequestApiRepository
import com.nortenix.debitcard.domain.GetAddressUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DisputeViewModelDefinition : Function2<Scope, DefinitionParameters, DisputeViewModel> {
    /**
     * The parameters are ignored, and every lookup is unqualified. If any of the twelve parameter
     * types has no loaded definition, this call fails at resolution. Renaming a constructor
     * parameter breaks the named-argument call at compile time.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): DisputeViewModel {
        // The address use case and DebitCardRepository (via the physical-card use case) are the
        // debit-card singles. The two payment repositories come from com.nortenix.app.payment,
        // distinct types from the debit-card ones with the same names.
        return DisputeViewModel(
            disputeRepository = scope.get(),
            disputeTransaction = scope.get(),
            disputeWLFTransferFromAccount = scope.get(),
            disputeWLFCashDeposit = scope.get(),
            otherDispute = scope.get(),
            uploadAwaitingEvidence = scope.get(),
            getDisputeDetailsUseCase = scope.get(),
            getAddressUseCase = scope.get(),
            debitCardCreateDisputeUseCase = scope.get(),
            getPhysicalDebitCardUseCase = scope.get(),
            paymentRequestApiRepository = scope.get(),
            paymentProfileApiRepository = scope.get()
        )
    }
}
