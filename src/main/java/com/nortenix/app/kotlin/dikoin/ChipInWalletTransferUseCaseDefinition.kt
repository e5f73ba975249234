/*
 * Builds ChipInWalletTransferUseCase from the Android context plus the wallet, payment-request and
 * contacts repositories.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.kotlin.chat.contact.repository.ContactsRepository
import com.nortenix.app.payment.domain.chip_in.ChipInWalletTransferUseCase
import com.nortenix.app.payment.repository.ChipInWalletApiRepository
import com.nortenix.app.payment.repository.PaymentRequestApiRepository


import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import org.koin.android.ext.koin.androidContext

internal object ChipInWalletTransferUseCaseDefinition : Function2<Scope, DefinitionParameters, ChipInWalletTransferUseCase> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): ChipInWalletTransferUseCase {
        // The androidContext() lookup requires the container to have been started with an Android
        // context; without one, resolving this use case fails before the repositories are fetched.
        return ChipInWalletTransferUseCase(
                p1.androidContext(),
                p1.get<ChipInWalletApiRepository>(null, null),
                p1.get<PaymentRequestApiRepository>(null, null),
                p1.get<ContactsRepository>(null, null)
        )
    }
}
