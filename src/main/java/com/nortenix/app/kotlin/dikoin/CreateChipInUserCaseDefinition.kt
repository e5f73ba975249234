/*
 * Builds CreateChipInUserCase from ChipInRepository and ChatMessagesRepository. The chat
 * repository is a single in ChatMessagesModuleBlock, so this use case uses the same instance the
 * chat code gets.
 */
package com.nortenix.app.kotlin.dikoin

import com.nortenix.app.kotlin.chat.message.repository.ChatMessagesRepository
import com.nortenix.app.kotlin.chip.repositories.ChipInRepository
import com.nortenix.app.payment.domain.chip_in.CreateChipInUserCase


import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CreateChipInUserCaseDefinition : Function2<Scope, DefinitionParameters, CreateChipInUserCase> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): CreateChipInUserCase {
        return CreateChipInUserCase(
                p1.get<ChipInRepository>(null, null),
                p1.get<ChatMessagesRepository>(null, null)
        )
    }
}
