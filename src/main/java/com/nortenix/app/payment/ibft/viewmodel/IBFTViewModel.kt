/*
 * Runs IBFT beneficiary listing, lookup, update and deletion, plus fund transfers, as background
 * work through BaseViewModel's runAsync or runAsync2. Listing, lookup and deletion hand a LiveData
 * result back to the caller. Updates and transfers post to the _updateBeneficiary and
 * _ibftFundsTranfer fields instead. Each network call builds a new IBFTService with the current
 * access token and passes it through a repository's safeApiCall, and any unsuccessful result is
 * thrown as an exception.
 */
package com.nortenix.app.payment.ibft.viewmodel

import com.nortenix.app.payment.ibft.model.UpdateBeneficiaryRequest
import com.nortenix.app.payment.ibft.groupie.ItemBeneficiary
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import com.nortenix.app.common.webservice.IBFTService
import com.nortenix.app.payment.ibft.model.IBFTTransferRequest
import com.nortenix.app.payment.ibft.model.FetchAccountTitleRequest
import com.nortenix.app.payment.ibft.model.FetchAccountTitleResponse
import com.nortenix.app.payment.ibft.usecase.IBFTFundTranferUseCase
import com.nortenix.app.payment.ibft.usecase.UpdateBeneficiaryUseCase
import com.nortenix.app.payment.repository.DeleteBeneficiaryTask
import com.nortenix.app.payment.repository.IBFTRepository
import com.nortenix.app.payment.repository.TransferIbftFundsTask
import com.nortenix.app.utils.SharedPreferenceUtils
import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.model.MPINHelper
import com.nortenix.common.model.Result
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.viewmodel.ApiResultUIModel
import com.nortenix.common.viewmodel.BaseViewModel

class IBFTViewModel(
    val ibftRepository: IBFTRepository,
    var updateBeneficiaryUseCase: UpdateBeneficiaryUseCase,
    val ibftFundTranferUseCase: IBFTFundTranferUseCase
) : BaseViewModel() {

    /**
     * Receives the outcome of ibftFundsTransfer through runAsync2.
     */
    val _ibftFundsTranfer = MutableLiveData<ApiResultUIModel<String>>()

    /**
     * Paging settings use pages of 20, a first-load hint of 20 and placeholders for unloaded
     * items, and fetch more once the list is within 5 items of the loaded edge.
     */
    val pagedListConfig: PagedList.Config = PagedList.Config.Builder()
        .setEnablePlaceholders(true)
        .setPrefetchDistance(5)
        .setInitialLoadSizeHint(20)
        .setPageSize(20)
        .build()

    /**
     * Receives the outcome of launchUpdateBeneficiary through runAsync2.
     */
    val _updateBeneficiary = MutableLiveData<ApiResultUIModel<Any>>()

    /** The first page of beneficiaries (pageSize of them) matching searchedText, as list items. */
    fun getBeneficiaries(
        pageSize: Int?,
        searchedText: String = "",
        sortByTime: Boolean = true
    ): LiveData<Result<*>> =
        runAsync(function = GetBeneficiariesAction(this, pageSize, searchedText, sortByTime)) as LiveData<Result<*>>

    /** Sends a beneficiary's changes; the outcome is posted to _updateBeneficiary. */
    fun launchUpdateBeneficiary(updateBeneficiaryRequest: UpdateBeneficiaryRequest) {
        runAsync2(_updateBeneficiary, LaunchUpdateBeneficiaryAction(this, updateBeneficiaryRequest))
    }


    /** Looks up the account's title (and charges, and whether it is saved already) at its bank. */
    fun fetchAccountTitle(fetchAccountTitleRequest: FetchAccountTitleRequest): LiveData<Result<FetchAccountTitleResponse>> =
        runAsync(function = FetchAccountTitleAction(this, fetchAccountTitleRequest))

    /**
     * Removes a beneficiary by sending its id as the only "beneficiaryId" entry of a map body.
     */
    fun deleteBeneficiary(
        beneficiaryId: String
    ): LiveData<Result<*>> {
        return runAsync<Any> {
            val ibftService = ServiceGenerator.createService(
                IBFTService::class.java,
                CommonSharedPrefUtils.getUserAccessToken()
            )
            val beneficiaryReq = HashMap<String, String>()
            beneficiaryReq["beneficiaryId"] = beneficiaryId
            val call = ibftService.removeBeneficiary(beneficiaryReq)
            val deleteBeneficiaryResponse = ibftRepository.networkUtils.safeApiCall(
                DeleteBeneficiaryTask(call, ibftRepository)
            )
            // An unsuccessful delete is thrown, so the returned LiveData carries the error.
            // Otherwise it carries the response data.
            if (!deleteBeneficiaryResponse.success) {
                throw deleteBeneficiaryResponse.toThrowable()
            }
            deleteBeneficiaryResponse.data

        } as LiveData<Result<*>>
    }

    /**
     * Turns the MPIN into a pin block written onto the given request, which changes that object in
     * place, and then sends the transfer.
     */
    fun ibftFundsTransfer(
        IBFTTransferRequest: IBFTTransferRequest,
        mpin: String
    ) {
        runAsync2(_ibftFundsTranfer) {

            // The keys call must succeed and return non-null data before any transfer is sent.
            // Otherwise the key failure becomes the result, and the transfer call is never made.
            val encryptionKeys = ibftFundTranferUseCase.paymentRequestApiRepository.getEncryptionKeys(true)
            val output = encryptionKeys.data
            val result = if (encryptionKeys.success && output!=null) {
                IBFTTransferRequest.pinBlock = MPINHelper.encryptPinBlock(mpin, output)

                val fundTransferRepository = ibftFundTranferUseCase.ibftRepository
                val call = ServiceGenerator.createService(
                    IBFTService::class.java,
                    CommonSharedPrefUtils.getUserAccessToken()
                ).transferIbftFunds(IBFTTransferRequest)
                val transferIbftFundsResult = fundTransferRepository.networkUtils.safeApiCall(
                    TransferIbftFundsTask(call, fundTransferRepository)
                )
                if (transferIbftFundsResult.success) {
                    // Stored MPIN data is reset only after a successful transfer, so a failed
                    // attempt leaves it as it was.
                    SharedPreferenceUtils.resetToNormalMPINData()
                    transferIbftFundsResult
                } else {
                    transferIbftFundsResult.failure()
                }
            } else {
                encryptionKeys.failure()
            }
            when {
                // Both failure paths end here and are thrown, so _ibftFundsTranfer gets either the
                // transfer's data or the error.
                result.success -> {
                    result.data
                }
                else -> {
                    throw result.toThrowable()
                }
            }
        }
    }
}
