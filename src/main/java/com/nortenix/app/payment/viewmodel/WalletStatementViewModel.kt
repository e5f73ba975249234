/*
 * Holds the two wallet statement use cases; the job classes in this package reach their
 * repositories through these public properties.
 */
package com.nortenix.app.payment.viewmodel

import com.nortenix.app.payment.domain.wallet_statement.GetFiscalYearStatementUseCase
import com.nortenix.app.payment.domain.wallet_statement.GetWalletStatementUseCase
import com.nortenix.common.viewmodel.BaseViewModel

class WalletStatementViewModel(
    val walletStatementUseCase: GetWalletStatementUseCase,
    val fiscalYearStatementUseCase: GetFiscalYearStatementUseCase
) : BaseViewModel() {

}
