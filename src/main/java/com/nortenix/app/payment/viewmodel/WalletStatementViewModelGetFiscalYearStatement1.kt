/*
 * Fetches the fiscal-year statement for WalletStatementViewModel as a Function0 that returns the
 * response data. It takes the repository from the view model's fiscalYearStatementUseCase.
 * CommonService is built with the access token read on each invoke, so a token changed between
 * calls is picked up.
 */
package com.nortenix.app.payment.viewmodel

import com.nortenix.app.payment.repository.WalletStatementRepository
import com.nortenix.app.payment.repository.FiscalYearStatementCall
import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.webservice.CommonService

class WalletStatementViewModelGetFiscalYearStatement1(
    private val viewModel: com.nortenix.app.payment.viewmodel.WalletStatementViewModel
) : kotlin.jvm.functions.Function0<kotlin.Any?> {
    override operator fun invoke(): kotlin.Any? {
        
            val walletStatementRepository: WalletStatementRepository =
                viewModel.fiscalYearStatementUseCase.walletStatementRepository
            val fiscalYearStatement = ServiceGenerator.createService(
                CommonService::class.java, CommonSharedPrefUtils.getUserAccessToken()
            ).getFiscalYearStatement()
            // FiscalYearStatementCall pairs the call with the repository for safeApiCall;
            // non-success results are thrown via toThrowable instead of being returned.
            val fiscalYearStmtResponse = walletStatementRepository.networkUtils.safeApiCall(
                FiscalYearStatementCall(fiscalYearStatement, walletStatementRepository)
            )
            when {
                fiscalYearStmtResponse.success -> {
                    return fiscalYearStmtResponse.data
                }
                else -> throw fiscalYearStmtResponse.toThrowable()
            }
        
    }
}
