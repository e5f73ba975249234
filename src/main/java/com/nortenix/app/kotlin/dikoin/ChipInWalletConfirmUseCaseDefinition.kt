/*
 * Produces ChipInWalletConfirmUseCase for Koin by pairing the wallet API repository with
 * PaymentProfileApiRepository. Both are resolved unqualified from the requesting scope each time
 * this definition runs.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.payment.domain.chip_in.ChipInWalletConfirmUseCase
import com.nortenix.app.payment.repository.ChipInWalletApiRepository
import com.nortenix.app.payment.repository.PaymentProfileApiRepository


import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ChipInWalletConfirmUseCaseDefinition : Function2<Scope, DefinitionParameters, ChipInWalletConfirmUseCase> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): ChipInWalletConfirmUseCase {
        return ChipInWalletConfirmUseCase(
                p1.get<ChipInWalletApiRepository>(null, null),
                p1.get<PaymentProfileApiRepository>(null, null)
        )
    }
}
