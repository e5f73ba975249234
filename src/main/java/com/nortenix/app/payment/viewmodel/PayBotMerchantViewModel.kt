/*
 * Runs three bot-merchant payment calls (charge confirmation, OTP transfer, MPIN transfer) as
 * background jobs, each posting to its own LiveData. A launch starts only when the previous job
 * for that call is absent or finished. Confirmation and OTP transfer hand their work to callable
 * classes that read the use cases back from this view model. The MPIN transfer runs inline and
 * encrypts the PIN before it picks the wallet or bank-account endpoint. A failed Result is thrown
 * from the job body, not returned.
 */
package com.nortenix.app.payment.viewmodel

import com.nortenix.app.payment.repository.pay_merchant_direct.BotMerchantDirectConfirmationRequest
import androidx.lifecycle.MutableLiveData
import com.nortenix.app.kotlin.bills.viewmodel.PaymentSourceSealed
import com.nortenix.app.kotlin.common.utilities.Helper
import com.nortenix.app.payment.domain.pay_bot_merchant.PayBotMerchantConfirmUseCase
import com.nortenix.app.payment.domain.pay_bot_merchant.PayBotMerchantTransferOTPUseCase
import com.nortenix.app.payment.domain.pay_bot_merchant.PayBotMerchantTransferUseCase
import com.nortenix.app.payment.repository.PaymentProfileApiRepository
import com.nortenix.app.payment.repository.PaymentRequestApiRepository
import com.nortenix.app.payment.repository.pay_merchant_direct.BotMerchantDirectTransferRequest
import com.nortenix.app.utils.SharedPreferenceUtils
import com.nortenix.common.model.MPINHelper
import com.nortenix.common.model.Result
import com.nortenix.common.model.payment.PaymentRequestTransactionResponse
import com.nortenix.common.viewmodel.ApiResultUIModel
import kotlinx.coroutines.Job

/**
 * The use cases are public properties; the callable classes read callBillPaymentConfirm and
 * callBillPaymentTransferOTP through the view model they capture.
 */
open class PayBotMerchantViewModel(
        paymentRequestApiRepository: PaymentRequestApiRepository,
        paymentProfileApiRepository: PaymentProfileApiRepository,
        var callBillPaymentConfirm: PayBotMerchantConfirmUseCase,
        var callBillPaymentTransfer: PayBotMerchantTransferUseCase,
        var callBillPaymentTransferOTP: PayBotMerchantTransferOTPUseCase)
    : BasePaymentsViewModel(paymentRequestApiRepository, paymentProfileApiRepository){

    var billConfirmJob: Job? = null
    /**
     * Each state field pairs with the job field above it and receives only that launcher's
     * outcome.
     */
    val _botMerchantConfirmState = MutableLiveData<ApiResultUIModel<PaymentRequestTransactionResponse>>()

    var billTransferJob: Job? = null
    val _botMerchantTransferState = MutableLiveData<ApiResultUIModel<String>>()

    var billTransferOTPJob: Job? = null
    val _botMerchantTransferOTPState = MutableLiveData<ApiResultUIModel<String>>()

    /** The confirmation (charges) of a direct payment to a bot merchant; one at a time. */
    fun launchBillPaymentConfirmation(request: BotMerchantDirectConfirmationRequest) {
        // A null, completed or cancelled job allows a new launch; while one is active this call
        // does nothing.
        if (billConfirmJob == null || billConfirmJob?.isActive == false) {
            billConfirmJob = runAsync2(_botMerchantConfirmState) {
                // invoke returns Any?, hence the cast back to the response type.
                PayBotMerchantViewModelLaunchBillPaymentConfirmation1(this, request)() as PaymentRequestTransactionResponse?
            }
        }
    }

    /** The transfer from a linked account with the bank's OTP; one at a time. */
    fun launchBillPaymentTransferOTP(request: BotMerchantDirectTransferRequest) {
        if (billTransferOTPJob == null || billTransferOTPJob?.isActive == false) {
            billTransferOTPJob = runAsync2(_botMerchantTransferOTPState) {
                PayBotMerchantViewModelLaunchBillPaymentTransferOTP1(this, request)() as String?
            }
        }
    }

    /**
     * Runs the MPIN-protected transfer, one job at a time, reporting through
     * _botMerchantTransferState.
     */
    fun merchantTransfer(request: BotMerchantDirectTransferRequest, mpin: String) {
        if (billTransferJob == null || (billTransferJob?.isActive == false)) {
            billTransferJob = runAsync2(_botMerchantTransferState) {
                val useCase = callBillPaymentTransfer
                //Need it to get the address
                request.province = Helper.getProvince(useCase.context,
                        (request.gpslatitude ?: "0").toDouble(),
                        (request.gpslongitude ?: "0").toDouble())
                // If fetching keys fails or yields no data, that failure becomes the result and is
                // thrown below, so no transfer is sent.
                val encryptionKeys = useCase.paymentRequestApiRepository.getEncryptionKeys(true)
                val result: Result<String>
                if (encryptionKeys.success && encryptionKeys.data != null) {
                    request.pinBlock = MPINHelper.encryptPinBlock(mpin, encryptionKeys.data!!)
                    val paymentSource = request.paymentSource
                    // Any non-wallet source is cast to SourceBankAccount, so another subtype would
                    // throw ClassCastException, and its account id and nickname are copied into
                    // the request.
                    result = if (paymentSource is PaymentSourceSealed.SourceWallet) {
                        useCase.paymentRequestApiRepository.walletToMerchantDirectTransfer(request)
                    } else {
                        request.accountId = (paymentSource as PaymentSourceSealed.SourceBankAccount).bankAccount.accountid
                        request.accountAlias = (request.paymentSource as PaymentSourceSealed.SourceBankAccount).bankAccount.nick
                        useCase.paymentRequestApiRepository.coreAccountToMerchantDirectTransfer(request)
                    }
                    // MPIN data is reset only after a successful transfer.
                    if (result.success) {
                        SharedPreferenceUtils.resetToNormalMPINData()
                    }
                } else {
                    result = encryptionKeys.failure()
                }
                // On success result.data is returned, and it may be null.
                if (!result.success) {
                    throw result.toThrowable()
                }
                result.data
            }
        }

    }

}
