/*
 * Holds a wallet statement repository on a BaseUseCase; it declares no methods.
 */
package com.nortenix.app.payment.domain.wallet_statement

import com.nortenix.app.payment.domain.BaseUseCase
import com.nortenix.app.payment.repository.WalletStatementRepository

class GetWalletStatementUseCase(
    val walletStatementRepository: WalletStatementRepository
) : BaseUseCase() {

}
