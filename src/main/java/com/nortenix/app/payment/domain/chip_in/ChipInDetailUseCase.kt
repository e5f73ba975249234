/*
 * Holds the injected ChipInRepository as a public property for chip-in details, and declares no
 * methods.
 */
package com.nortenix.app.payment.domain.chip_in

import com.nortenix.app.kotlin.chip.repositories.ChipInRepository
import com.nortenix.app.payment.domain.BaseUseCase
import javax.inject.Inject

class ChipInDetailUseCase @Inject constructor(val chipInRepository: ChipInRepository) :
    BaseUseCase()
