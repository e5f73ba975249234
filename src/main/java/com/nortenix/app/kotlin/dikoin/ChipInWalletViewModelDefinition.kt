/*
 * Supplies ChipInWalletViewModel with two payment repositories and the two wallet use cases.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.payment.domain.chip_in.ChipInWalletConfirmUseCase
import com.nortenix.app.payment.domain.chip_in.ChipInWalletTransferUseCase
import com.nortenix.app.payment.repository.PaymentProfileApiRepository
import com.nortenix.app.payment.repository.PaymentRequestApiRepository
import com.nortenix.app.payment.viewmodel.ChipInWalletViewModel


import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ChipInWalletViewModelDefinition : Function2<Scope, DefinitionParameters, ChipInWalletViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): ChipInWalletViewModel {
        // Resolving the confirm and transfer use cases runs their definitions too, so this view
        // model also depends on an Android context and on ChipInWalletApiRepository being
        // resolvable.
        return ChipInWalletViewModel(
                p1.get<PaymentRequestApiRepository>(null, null),
                p1.get<PaymentProfileApiRepository>(null, null),
                p1.get<ChipInWalletConfirmUseCase>(null, null),
                p1.get<ChipInWalletTransferUseCase>(null, null)
        )
    }
}
