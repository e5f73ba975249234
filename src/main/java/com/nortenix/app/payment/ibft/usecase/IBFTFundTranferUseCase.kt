/*
 * Derives from BaseUseCase and only holds a payment request API repository and an IBFT repository
 * as public properties.
 */
package com.nortenix.app.payment.ibft.usecase

import com.nortenix.app.payment.domain.BaseUseCase
import com.nortenix.app.payment.repository.IBFTRepository
import com.nortenix.app.payment.repository.PaymentRequestApiRepository

class IBFTFundTranferUseCase(val paymentRequestApiRepository: PaymentRequestApiRepository, val ibftRepository: IBFTRepository) : BaseUseCase()
