/*
 * Declares a use case extending BaseUseCase that keeps a TopUpRepository as a public property.
 */
package com.nortenix.app.payment.domain.topup

import com.nortenix.app.kotlin.topup.repository.TopUpRepository
import com.nortenix.app.payment.domain.BaseUseCase

class GetTopUpBundlesUseCase(val topUpRepository: TopUpRepository) : BaseUseCase()
