/*
 * Derives from BaseUseCase and only exposes the IBFT repository it is given.
 */
package com.nortenix.app.payment.ibft.usecase

import com.nortenix.app.payment.domain.BaseUseCase
import com.nortenix.app.payment.repository.IBFTRepository

class UpdateBeneficiaryUseCase(val ibftRepository: IBFTRepository) : BaseUseCase()
