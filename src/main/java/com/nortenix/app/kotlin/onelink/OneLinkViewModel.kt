/*
 * Drives one-link bill payments from the screen to two use cases: a wallet payment with an MPIN,
 * and a core-account payment made either with an MPIN or, on the OTP route, with a null MPIN. Each
 * public pay method cancels its path's previous Job and then launches a new one through runAsync2.
 * That new Job feeds the path's own MutableLiveData, which the screen observes through the
 * read-only getters.
 */
package com.nortenix.app.kotlin.onelink

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.nortenix.app.kotlin.onelink.repository.billpayment.OneLinkBillPaymentRequest
import com.nortenix.app.payment.domain.utility.OneLinkPayCoreAccountUseCase
import com.nortenix.app.payment.domain.utility.OneLinkPayWalletUseCase
import com.nortenix.app.payment.repository.PaymentProfileApiRepository
import com.nortenix.app.payment.repository.PaymentRequestApiRepository
import com.nortenix.app.payment.viewmodel.BasePaymentsViewModel
import com.nortenix.common.viewmodel.ApiResultUIModel
import kotlinx.coroutines.Job

class OneLinkViewModel(
    private val callPayFromWallet: OneLinkPayWalletUseCase,
    private val callPayFromCoreAccount: OneLinkPayCoreAccountUseCase,
    paymentRequestApiRepository: PaymentRequestApiRepository,
    paymentProfileApiRepository: PaymentProfileApiRepository
) : BasePaymentsViewModel(paymentRequestApiRepository, paymentProfileApiRepository) {

    /**
     * There is one Job per payment path, kept only so the next call on the same path can cancel
     * it.
     */
    private var payWalletJob: Job? = null
    private var payCoreAcctJob: Job? = null
    private var payCoreAcctJobWithOTP: Job? = null

    /**
     * Each state is written only by its own launch method, so results from the three paths never
     * overwrite each other.
     */
    private val _payWalletState = MutableLiveData<ApiResultUIModel<Any?>>()
    private val _payCoreAcctState = MutableLiveData<ApiResultUIModel<Any?>>()
    private val _payCoreAcctStateWithOTP = MutableLiveData<ApiResultUIModel<Any?>>()

    private fun launchPayFromWalletJob(
        request: OneLinkBillPaymentRequest,
        mpin: String
    ): Job = runAsync2(_payWalletState) {
        // A use-case result with success false is converted by toThrowable() and thrown inside the
        // runAsync2 block; otherwise its data becomes the block's value.
        callPayFromWallet(mpin, request).let { if (!it.success) throw it.toThrowable() else it.data }
    }

    private fun launchPayFromCoreAccountJob(
        request: OneLinkBillPaymentRequest,
        mpin: String
    ): Job = runAsync2(_payCoreAcctState) {
        callPayFromCoreAccount(mpin, request).let { if (!it.success) throw it.toThrowable() else it.data }
    }

    private fun launchPayFromCoreAccountJobWithOTP(
        request: OneLinkBillPaymentRequest
    ): Job = runAsync2(_payCoreAcctStateWithOTP) {
        // This uses the same core-account use case as the MPIN path, but passes null in place of
        // the MPIN and reports to a separate state.
        callPayFromCoreAccount(null, request).let { if (!it.success) throw it.toThrowable() else it.data }
    }

    fun payFromWallet(request: OneLinkBillPaymentRequest, mpin: String) {
        // Cancelling before reassigning matters, because otherwise the old Job would drop out of
        // the field while it could still run and write to _payWalletState.
        payWalletJob?.cancel()
        payWalletJob = launchPayFromWalletJob(request, mpin)
    }

    fun payFromCoreAccount(request: OneLinkBillPaymentRequest, mpin: String) {
        payCoreAcctJob?.cancel()
        payCoreAcctJob = launchPayFromCoreAccountJob(request, mpin)
    }

    fun payFromCoreAccountWithOTP(request: OneLinkBillPaymentRequest) {
        payCoreAcctJobWithOTP?.cancel()
        payCoreAcctJobWithOTP = launchPayFromCoreAccountJobWithOTP(request)
    }

    val payWalletUIState: LiveData<ApiResultUIModel<Any?>>
        get() = _payWalletState

    val payCoreAcctState: LiveData<ApiResultUIModel<Any?>>
        get() = _payCoreAcctState

    val payCoreAcctStateWithOTP: LiveData<ApiResultUIModel<Any?>>
        get() = _payCoreAcctStateWithOTP

    companion object {
        const val ONE_LINK_MERCHANT_TRANSFER_CORE_ACC = ""
        const val ONE_LINK_MERCHANT_TRANSFER_CORE_ACC_OTP = ""
    }
}
