/*
 * Koin definition that builds an UpdateAddressWithMpinUseCase, resolving each of its three
 * constructor arguments by type.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.payment.domain.UpdateAddressWithMpinUseCase

import org.koin.core.definition.Definition

val UpdateAddressWithMpinUseCaseDefinition: Definition<UpdateAddressWithMpinUseCase> = {
    UpdateAddressWithMpinUseCase(get(),get(),get())
}
