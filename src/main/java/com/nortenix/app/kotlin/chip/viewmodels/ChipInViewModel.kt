/*
 * Gives each chip-in action its own LiveData and fills it by running the matching ChipInRepository
 * call through runAsync2. Each block throws when the Result reports failure and returns the data
 * otherwise, so runAsync2 decides how success and failure reach observers. Only the decline
 * LiveData is private, behind a read-only getter; the other three are public MutableLiveData.
 */
package com.nortenix.app.kotlin.chip.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.nortenix.app.kotlin.chip.models.ChipInCreationRequest
import com.nortenix.app.kotlin.chip.models.ChipInDetailModel
import com.nortenix.app.kotlin.chip.models.ChipInDetailResponse
import com.nortenix.app.kotlin.chip.models.ChipInInviteModel
import com.nortenix.app.kotlin.chip.repositories.ChipInRepository
import com.nortenix.app.payment.domain.chip_in.ChipInDeclineUseCase
import com.nortenix.app.payment.domain.chip_in.ChipInDetailUseCase
import com.nortenix.app.payment.domain.chip_in.ChipInInviteeUseCase
import com.nortenix.app.payment.domain.chip_in.CreateChipInUserCase
import com.nortenix.app.payment.repository.PaymentProfileApiRepository
import com.nortenix.app.payment.repository.PaymentRequestApiRepository
import com.nortenix.app.payment.viewmodel.BasePaymentsViewModel
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.viewmodel.ApiResultUIModel

/**
 * Chip-in screens' state: creation, detail, invitation and decline, each as a consumable
 * ApiResultUIModel (a failed call arrives as a Result with success false).
 */
class ChipInViewModel(
    private val chipInRepository: ChipInRepository,
    private val chipInDetailUseCase: ChipInDetailUseCase,
    private val chipInDeclineUseCase: ChipInDeclineUseCase,
    private val chipInInviteeUseCase: ChipInInviteeUseCase,
    private val createChipInUserCase: CreateChipInUserCase,
    paymentRequestApiRepository: PaymentRequestApiRepository,
    paymentProfileApiRepository: PaymentProfileApiRepository
) : BasePaymentsViewModel(paymentRequestApiRepository, paymentProfileApiRepository) {

    val createChipIn = MutableLiveData<ApiResultUIModel<String?>>()
    val chipInDetail = MutableLiveData<ApiResultUIModel<ChipInDetailResponse>>()
    val chipInInvite = MutableLiveData<ApiResultUIModel<Any?>>()
    /**
     * Private, so only declineChipIn can post to it; screens observe it through getChipInDecline.
     */
    private val chipInDecline = MutableLiveData<ApiResultUIModel<Any?>>()

    fun getChipInDecline(): LiveData<ApiResultUIModel<Any?>> = chipInDecline

    fun createChipIn(request: ChipInCreationRequest) = runAsync2(createChipIn) {
        val result = chipInRepository.createChipIn(request)
        // A server failure is thrown here, so runAsync2 receives it as an error rather than as
        // data.
        if (!result.success) throw result.toThrowable()
        result.data
    }

    fun getChipInDetail(model: ChipInDetailModel) = runAsync2(chipInDetail) {
        // Reads the stored token at call time and passes it on explicitly.
        val result = chipInRepository.getChipInDetailSync(model, CommonSharedPrefUtils.getUserAccessToken())
        if (!result.success) throw result.toThrowable()
        // Unlike the other actions, detail also fails when the call succeeds with no data, because
        // chipInDetail holds a non-null ChipInDetailResponse.
        result.data ?: throw result.toThrowable()
    }

    fun inviteChipIn(model: ChipInInviteModel) = runAsync2(chipInInvite) {
        val result = chipInRepository.inviteChipIn(model)
        if (!result.success) throw result.toThrowable()
        result.data
    }

    fun declineChipIn(model: ChipInDetailModel) = runAsync2(chipInDecline) {
        val result = chipInRepository.declineChipIn(model)
        if (!result.success) throw result.toThrowable()
        result.data
    }
}
