/*
 * Runs the bill payment steps (confirm, transfer, OTP transfer) and loads a merchant's payment
 * sources, each as one background job that publishes to its own LiveData state through runAsync2.
 * Each public method first checks its own Job field and drops the call while the previous job is
 * still active, so each operation has at most one request in flight. Every block turns a failed
 * Result into a thrown throwable and returns only the data on success. Transfer and OTP encrypt
 * the MPIN with freshly fetched keys before sending, and reset the stored MPIN data only after the
 * server reports success.
 */
package com.nortenix.app.payment.viewmodel

import androidx.lifecycle.MutableLiveData
import com.nortenix.app.R
import com.nortenix.app.kotlin.bills.viewmodel.PaymentSourceSealed
import com.nortenix.app.kotlin.common.utilities.Helper
import com.nortenix.app.payment.domain.BillPDFUrlUseCase
import com.nortenix.app.payment.domain.bill_payments.BillPaymentConfirmUseCase
import com.nortenix.app.payment.domain.bill_payments.BillPaymentTransferOTPUseCase
import com.nortenix.app.payment.domain.bill_payments.BillPaymentTransferUseCase
import com.nortenix.app.payment.domain.bill_payments.GetAllPaymentSourcesForMerchantUseCase
import com.nortenix.app.payment.repository.PaymentProfileApiRepository
import com.nortenix.app.payment.repository.PaymentRequestApiRepository
import com.nortenix.app.payment.repository.bill_payments.BillPaymentConfirmRequest
import com.nortenix.app.payment.repository.bill_payments.BillPaymentTransferOTPRequest
import com.nortenix.app.payment.repository.bill_payments.BillPaymentTransferRequest
import com.nortenix.app.payment.repository.bill_payments_linked_accounts.GetLinkedAccountsForMerchantRequest
import com.nortenix.app.utils.SharedPreferenceUtils
import com.nortenix.common.NorteNixApplication
import com.nortenix.common.model.MPINHelper
import com.nortenix.common.model.Result
import com.nortenix.common.model.payment.PaymentRequestTransactionResponse
import com.nortenix.common.viewmodel.ApiResultUIModel
import kotlinx.coroutines.Job

/**
 * Use cases are only reached through their repository and context properties; the two repositories
 * are handed to the base class.
 */
class BillPaymentsViewModel(
    paymentRequestApiRepository: PaymentRequestApiRepository,
    paymentProfileApiRepository: PaymentProfileApiRepository,
    private val getAllPaymentSourcesForMerchant: GetAllPaymentSourcesForMerchantUseCase,
    private var callBillPaymentConfirm: BillPaymentConfirmUseCase,
    private var callBillPaymentTransfer: BillPaymentTransferUseCase,
    private var callBillPaymentTransferOTP: BillPaymentTransferOTPUseCase,
    callBillPDFUrl: BillPDFUrlUseCase
) : BasePaymentsViewModel(paymentRequestApiRepository, paymentProfileApiRepository) {

    /**
     * Each field holds the last job started for one operation and is read only by that operation's
     * in-flight guard.
     */
    private var billConfirmJob: Job? = null
    private var billTransferJob: Job? = null
    private var billTransferOTPJob: Job? = null
    private var linkedAccountsJob: Job? = null

    /**
     * Observers read these states; each is written only by the runAsync2 call of the matching
     * method.
     */
    internal val _billPaymentConfirmationState = MutableLiveData<ApiResultUIModel<PaymentRequestTransactionResponse?>>()
    internal val _billPaymentTransferState = MutableLiveData<ApiResultUIModel<String?>>()
    internal val _billPaymentTransferOTPState = MutableLiveData<ApiResultUIModel<String?>>()
    internal val _paymentSourcesAllState = MutableLiveData<ApiResultUIModel<List<PaymentSourceSealed>?>>()

    fun billPaymentConfirm(request: BillPaymentConfirmRequest) {
        // A second call made while the first is running is ignored, and its request is discarded
        // rather than queued.
        if (billConfirmJob?.isActive == true) return
        billConfirmJob = runAsync2(_billPaymentConfirmationState) {
            // A failed Result becomes an exception here, so runAsync2 gets either the response
            // data or a throwable.
            callBillPaymentConfirm.paymentRequestApiRepository.billPaymentConfirmation(request).let { if (!it.success) throw it.toThrowable(); it.data }
        }
    }

    fun billPaymentTransfer(request: BillPaymentTransferRequest, mpin: String) {
        if (billTransferJob?.isActive == true) return
        billTransferJob = runAsync2(_billPaymentTransferState) {
            // Missing coordinates fall back to "0", so the province lookup runs with 0.0; a
            // non-numeric string would throw inside the job.
            val province = Helper.getProvince(callBillPaymentTransfer.context, (request.gpslatitude ?: "0").toDouble(), (request.gpslongitude ?: "0").toDouble())
            // This changes the caller's request object, not a copy.
            request.province = province
            val keysResult = callBillPaymentTransfer.paymentRequestApiRepository.getEncryptionKeys(true)
            val encryptionKeys = keysResult.data

            (
                if (keysResult.success && encryptionKeys != null) {
                    // The pin block is encrypted with the keys from this call, so keys are fetched
                    // again on every transfer.
                    request.pinBlock = MPINHelper.encryptPinBlock(mpin, encryptionKeys)
                    callBillPaymentTransfer.paymentRequestApiRepository.billPaymentTransfer(request).apply {
                        if (this.success) {
                            // Stored MPIN data is reset only after a successful transfer; a failed
                            // transfer leaves it unchanged.
                            SharedPreferenceUtils.resetToNormalMPINData()
                        }
                    }
                } else {
                    // A key fetch that fails, or succeeds with null data, is turned into a typed
                    // failure, and the transfer is not sent.
                    keysResult.failure<String?>()
                }
            ).let { if (!it.success) throw it.toThrowable(); it.data }
        }
    }

    fun billPaymentTransferOTP(request: BillPaymentTransferOTPRequest, mpin: String?) {
        if (billTransferOTPJob?.isActive == true) return
        billTransferOTPJob = runAsync2(_billPaymentTransferOTPState) {
            (
                if (!mpin.isNullOrBlank()) {
                    val keysResult = callBillPaymentTransferOTP.paymentRequestApiRepository.getEncryptionKeys(true)
                    val encryptionKeys = keysResult.data
                    if (keysResult.success && encryptionKeys != null) {
                        request.pinBlock = MPINHelper.encryptPinBlock(mpin, encryptionKeys)
                        callBillPaymentTransferOTP.paymentRequestApiRepository.billPaymentOTP(request).apply {
                            if (this.success) {
                                SharedPreferenceUtils.resetToNormalMPINData()
                            }
                        }
                    } else {
                        keysResult.failure<String?>()
                    }
                } else {
                    // This branch resets the MPIN data on success just as the encrypted branch
                    // does.
                    callBillPaymentTransferOTP.paymentRequestApiRepository.billPaymentOTP(request).apply {
                        if (this.success) {
                            SharedPreferenceUtils.resetToNormalMPINData()
                        }
                    }
                }
            ).let { if (!it.success) throw it.toThrowable(); it.data }
        }
    }

    fun getPaymentSourcesForMerchant(request: GetLinkedAccountsForMerchantRequest) {
        if (linkedAccountsJob?.isActive == true) return
        linkedAccountsJob = runAsync2(_paymentSourcesAllState) {
            // Wallet status is checked before any linked accounts are requested.
            val walletResult = getAllPaymentSourcesForMerchant.paymentRequestApiRepository.getPaymentStatus()
            (
                if (walletResult.success) {
                    // A null status payload counts as inactive and ends in the locked failure
                    // below.
                    if (walletResult.data?.isAccountActive == true) {
                        val accountsResult = getAllPaymentSourcesForMerchant.paymentProfileApiRepository.getLinkedAccountsForMerchantNoToken(request)
                        if (accountsResult.success) {
                            // The wallet always comes first, followed by the linked bank accounts
                            val data = mutableListOf<PaymentSourceSealed>()
                            // The !! holds because the isAccountActive check above saw a non-null
                            // payload.
                            data.add(PaymentSourceSealed.SourceWallet(walletResult.data!!))
                            // Null account data gives a list with only the wallet; two accounts
                            // give a list of three.
                            accountsResult.data?.forEach {
                                data.add(PaymentSourceSealed.SourceBankAccount(it))
                            }
                            Result<List<PaymentSourceSealed>?>(true, data, null)
                        } else {
                            accountsResult.failure<List<PaymentSourceSealed>?>()
                        }
                    } else {
                        // Inactive wallet: report the account as locked
                        Result<List<PaymentSourceSealed>?>(false, null, NorteNixApplication.instance.getString(R.string.account_locked_description), 0)
                    }
                } else {
                    // A wallet status failure is passed on with its own error, and linked accounts
                    // are never requested.
                    walletResult.failure<List<PaymentSourceSealed>?>()
                }
            ).let { if (!it.success) throw it.toThrowable(); it.data }
        }
    }

}
