/*
 * Exposes the two chip-in wallet steps, confirm and transfer, to the UI. Each launch method wraps
 * its arguments in an action object and passes it, with a private MutableLiveData, to runAsync2,
 * keeping the returned Job. Observers read only the read-only LiveData views. The actions reach
 * back through this view model to its use cases for their repositories and context.
 */
package com.nortenix.app.payment.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.nortenix.app.payment.domain.chip_in.ChipInConfirmResponseModel
import com.nortenix.app.payment.domain.chip_in.ChipInWalletConfirmUseCase
import com.nortenix.app.payment.domain.chip_in.ChipInWalletTransferUseCase
import com.nortenix.app.payment.repository.PaymentProfileApiRepository
import com.nortenix.app.payment.repository.PaymentRequestApiRepository
import com.nortenix.app.payment.repository.chipin.ChipInWalletToWalletConfirmRequest
import com.nortenix.app.payment.repository.chipin.ChipInWalletToWalletTransferRequest
import com.nortenix.common.viewmodel.ApiResultUIModel
import kotlinx.coroutines.Job
import timber.log.Timber

class ChipInWalletViewModel(
    paymentRequestApiRepository: PaymentRequestApiRepository,
    paymentProfileApiRepository: PaymentProfileApiRepository,
    val callChipInConfirm: ChipInWalletConfirmUseCase,
    val callChipInTransfer: ChipInWalletTransferUseCase
) : BasePaymentsViewModel(paymentRequestApiRepository, paymentProfileApiRepository) {

    private val _walletToWalletConfirmation = MutableLiveData<ApiResultUIModel<ChipInConfirmResponseModel>>()
    val walletToWalletConfirmation: LiveData<ApiResultUIModel<ChipInConfirmResponseModel>>
        get() = _walletToWalletConfirmation
    /**
     * Holds the Job from the latest confirmation launch; each launch overwrites it with the new
     * one.
     */
    var walletConfirmJob: Job? = null

    fun launchWalletToWalletConfirmation(transferRequest: ChipInWalletToWalletConfirmRequest, userMiddlewareEntityId: String) {
        walletConfirmJob = runAsync2(_walletToWalletConfirmation, ChipInWalletToWalletConfirmAction(this, transferRequest, userMiddlewareEntityId))
    }

    private val _walletToWalletTransfer = MutableLiveData<ApiResultUIModel<String>>()
    val walletToWalletTransfer: LiveData<ApiResultUIModel<String>>
        get() = _walletToWalletTransfer
    var walletTransferJob: Job? = null

    fun launchWalletToWalletTransfer(transferRequest: ChipInWalletToWalletTransferRequest, mpinCode: String) {
        // Follows the same pattern as the confirmation launch, with the MPIN passed to the action
        // for PIN-block encryption.
        walletTransferJob = runAsync2(_walletToWalletTransfer, ChipInWalletToWalletTransferAction(this, transferRequest, mpinCode))
    }

    override fun onCleared() {
        Timber.tag("ChipInWalletViewModel").v("onCleared()")
        super.onCleared()
    }
}
