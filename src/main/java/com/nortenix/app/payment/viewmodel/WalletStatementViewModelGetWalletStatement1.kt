/*
 * Fetches a wallet statement for the given WalletStatementRequest on behalf of
 * WalletStatementViewModel, as a Function0 that returns the response data. The repository comes
 * from the view model's walletStatementUseCase, and CommonService is built with the access token
 * read at invoke time.
 */
package com.nortenix.app.payment.viewmodel

import com.nortenix.app.payment.domain.wallet_statement.GetWalletStatementUseCase
import com.nortenix.app.payment.repository.WalletStatementRepository
import com.nortenix.app.payment.repository.WalletStatementCall
import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.webservice.CommonService

class WalletStatementViewModelGetWalletStatement1(
    private val viewModel: com.nortenix.app.payment.viewmodel.WalletStatementViewModel, 
    private val walletStatementRequest: com.nortenix.common.model.WalletStatementRequest
) : kotlin.jvm.functions.Function0<kotlin.Any?> {
    override operator fun invoke(): kotlin.Any? {
        
            val walletStatementUseCase: GetWalletStatementUseCase = viewModel.walletStatementUseCase
            val walletStatementRepository: WalletStatementRepository = walletStatementUseCase.walletStatementRepository
            // The request object is passed unchanged to getWalletStatement; the same instance is
            // reused if this job is invoked again.
            val walletStatement = ServiceGenerator.createService(
                CommonService::class.java, CommonSharedPrefUtils.getUserAccessToken()
            ).getWalletStatement(walletStatementRequest)
            val walletStmtResponse = walletStatementRepository.networkUtils.safeApiCall(
                WalletStatementCall(walletStatement, walletStatementRepository)
            )
            // Success returns the data, which may be null; any other outcome is thrown as the
            // response's throwable.
            when {
                walletStmtResponse.success -> {
                    return walletStmtResponse.data
                }
                else -> throw walletStmtResponse.toThrowable()
            }
        
    }
}
