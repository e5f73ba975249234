package com.nortenix.app.payment.viewmodel

import androidx.lifecycle.MutableLiveData
import com.nortenix.app.payment.domain.chip_in.ChipInConfirmResponseModel
import com.nortenix.app.payment.domain.chip_in.ChipInWalletConfirmUseCase
import com.nortenix.app.payment.domain.chip_in.ChipInWalletTransferUseCase
import com.nortenix.app.payment.repository.PaymentProfileApiRepository
import com.nortenix.app.payment.repository.PaymentRequestApiRepository
import com.nortenix.common.viewmodel.ApiResultUIModel
import kotlinx.coroutines.Job
import timber.log.Timber

/**
 * Holds the confirm and transfer use cases. ChipInWalletToWalletConfirmAction and
 * ChipInWalletToWalletTransferAction reach them through this model rather than through their own
 * constructors.
 */
class ChipInWalletViewModel(
    paymentRequestApiRepository: PaymentRequestApiRepository,
    paymentProfileApiRepository: PaymentProfileApiRepository,
    val callChipInConfirm: ChipInWalletConfirmUseCase,
    val callChipInTransfer: ChipInWalletTransferUseCase
) : BasePaymentsViewModel(paymentRequestApiRepository, paymentProfileApiRepository) {

    /**
     * The confirmation value pairs the receiver's payment profile with the transaction response.
     */
    private val _walletToWalletConfirmation = MutableLiveData<ApiResultUIModel<ChipInConfirmResponseModel>>()
    var walletConfirmJob: Job? = null

    private val _walletToWalletTransfer = MutableLiveData<ApiResultUIModel<String>>()
    var walletTransferJob: Job? = null

    override fun onCleared() {
        Timber.tag("ChipInWalletViewModel").v("onCleared()")
        super.onCleared()
    }
}
