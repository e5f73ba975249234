/*
 * Declares a use case extending BaseUseCase that keeps an EnableWalletRepository as a public
 * property.
 */
package com.nortenix.app.payment.domain.enable_payment

import com.nortenix.app.payment.domain.BaseUseCase
import com.nortenix.app.payment.enablewallet.repository.EnableWalletRepository

class UpdateWalletUseCase(val enableWalletRepository: EnableWalletRepository) : BaseUseCase()
