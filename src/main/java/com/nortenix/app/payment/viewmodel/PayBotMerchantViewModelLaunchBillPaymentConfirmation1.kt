/*
 * Builds and sends the charge confirmation that launchBillPaymentConfirmation runs as its job
 * body. It fills the province from the GPS coordinates, picks the wallet or core-account confirm
 * endpoint by payment source, and returns the response data or throws the failed result.
 */
package com.nortenix.app.payment.viewmodel

import com.nortenix.app.kotlin.bills.viewmodel.PaymentSourceSealed
import com.nortenix.app.kotlin.common.utilities.Helper
import com.nortenix.app.payment.repository.pay_merchant_direct.BotMerchantDirectConfirmationRequest
import com.nortenix.common.model.Result
import com.nortenix.common.model.payment.PaymentRequestTransactionResponse

internal class PayBotMerchantViewModelLaunchBillPaymentConfirmation1(private val viewModel: PayBotMerchantViewModel, private val request: BotMerchantDirectConfirmationRequest) : () -> Any? {

    override fun invoke(): Any? {
        val useCase = viewModel.callBillPaymentConfirm
        // Null coordinates are passed as 0.0.
        this.request.province = Helper.getProvince(useCase.context,
                (this.request.gpslatitude ?: "0").toDouble(),
                (this.request.gpslongitude ?: "0").toDouble())
        val paymentSource = this.request.paymentSource
        // Non-wallet sources are cast to SourceBankAccount and add their account id and nickname
        // to the request.
        val result: Result<PaymentRequestTransactionResponse> = if (paymentSource is PaymentSourceSealed.SourceWallet) {
            useCase.paymentRequestApiRepository.walletToMerchantDirectConfirm(this.request)
        } else {
            this.request.accountId = (paymentSource as PaymentSourceSealed.SourceBankAccount).bankAccount.accountid
            this.request.accountAlias = (this.request.paymentSource as PaymentSourceSealed.SourceBankAccount).bankAccount.nick
            useCase.paymentRequestApiRepository.coreAccountToMerchantDirectConfirm(this.request)
        }
        if (!result.success) {
            throw result.toThrowable()
        }
        return result.data
    }
}
