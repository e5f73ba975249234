/*
 * Pairs the ChipInRepository with the chat ChatMessagesRepository for creating a chip-in. Both are
 * injected public properties, and the class declares no methods itself.
 */
package com.nortenix.app.payment.domain.chip_in

import com.nortenix.app.kotlin.chat.message.repository.ChatMessagesRepository
import com.nortenix.app.kotlin.chip.repositories.ChipInRepository
import com.nortenix.app.payment.domain.BaseUseCase
import javax.inject.Inject

class CreateChipInUserCase @Inject constructor(
    val chipInRepository: ChipInRepository,
    val chatMessagesRepository: ChatMessagesRepository
) : BaseUseCase()
