/*
 * Sends the OTP transfer that launchBillPaymentTransferOTP runs as its job body. It fills the
 * province from the GPS coordinates, copies the account id and nickname when the source is a bank
 * account, calls the core-account transfer endpoint, and returns its data or throws.
 */
package com.nortenix.app.payment.viewmodel

import com.nortenix.app.kotlin.bills.viewmodel.PaymentSourceSealed
import com.nortenix.app.kotlin.common.utilities.Helper
import com.nortenix.app.payment.repository.pay_merchant_direct.BotMerchantDirectTransferRequest
import com.nortenix.app.utils.SharedPreferenceUtils
import com.nortenix.common.model.Result

internal class PayBotMerchantViewModelLaunchBillPaymentTransferOTP1(private val viewModel: PayBotMerchantViewModel, private val request: BotMerchantDirectTransferRequest) : () -> Any? {

    override fun invoke(): Any? {
        val useCase = viewModel.callBillPaymentTransferOTP
        this.request.province = Helper.getProvince(useCase.context,
                (this.request.gpslatitude ?: "0").toDouble(),
                (this.request.gpslongitude ?: "0").toDouble())
        if (this.request.paymentSource is PaymentSourceSealed.SourceBankAccount) {
            this.request.accountId = (this.request.paymentSource as PaymentSourceSealed.SourceBankAccount).bankAccount.accountid
            this.request.accountAlias = (this.request.paymentSource as PaymentSourceSealed.SourceBankAccount).bankAccount.nick
        }
        // This endpoint is called whatever the payment source; for a non-bank source the account
        // fields keep the values they already held.
        val result: Result<String> = useCase.paymentRequestApiRepository.coreAccountToMerchantDirectTransfer(this.request)
        // MPIN data is reset only on success.
        if (result.success) {
            SharedPreferenceUtils.resetToNormalMPINData()
        }
        if (!result.success) {
            throw result.toThrowable()
        }
        return result.data
    }
}
