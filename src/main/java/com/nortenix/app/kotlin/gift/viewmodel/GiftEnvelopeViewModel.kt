/*
 * Drives the gift envelope screens: claiming and confirming envelopes, transferring one with an
 * MPIN, paging the sent and received lists, and loading received envelopes. A transfer starts in
 * giftEnvelopeTransfer, which lets only one job run at a time. launchGiftEnvelopeTransfer then
 * sets the province, loads the payment profile, fetches encryption keys, encrypts the pin and
 * calls the repository, with the outcome observed through getGiftTransferState. Each paged list is
 * kept in a field so the matching invalidate method can reload it. Both lists load pages on one
 * shared executor, which onCleared shuts down.
 */
package com.nortenix.app.kotlin.gift.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.common.utilities.Helper
import com.nortenix.app.kotlin.gift.adapter.items.GiftEnvelopeBaseItem
import com.nortenix.app.kotlin.gift.adapter.items.ReceivedItemEnvelope
import com.nortenix.app.kotlin.gift.model.GiftEnvelopeRepository
import com.nortenix.app.kotlin.gift.model.GiftEnvelopeTransferResponse
import com.nortenix.app.kotlin.gift.model.SendGiftEnvelopeConfirmRequest
import com.nortenix.app.kotlin.gift.model.SendGiftEnvelopeTransferRequest
import com.nortenix.app.kotlin.gift.model.UiGiftEnvelopeRequest
import com.nortenix.app.kotlin.gift.repositories.GiftDataSourceFactory
import com.nortenix.app.payment.domain.gift.GiftEnvelopeTransferUseCase
import com.nortenix.app.payment.repository.PaymentProfileApiRepository
import com.nortenix.app.payment.repository.PaymentRequestApiRepository
import com.nortenix.app.payment.viewmodel.BasePaymentsViewModel
import com.nortenix.app.utils.SharedPreferenceUtils
import com.nortenix.common.model.MPINHelper
import com.nortenix.common.model.Result
import com.nortenix.common.model.payment.PaymentRequestTransactionResponse
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.viewmodel.ApiResultUIModel

import java.util.concurrent.Executors

import kotlinx.coroutines.Job

class GiftEnvelopeViewModel(
    private val giftEnvelopeRepository: GiftEnvelopeRepository,
    paymentRequestApiRepository: PaymentRequestApiRepository,
    paymentProfileApiRepository: PaymentProfileApiRepository,
    private val callGiftEnvelopeTransfer: GiftEnvelopeTransferUseCase
) : BasePaymentsViewModel(paymentRequestApiRepository, paymentProfileApiRepository) {

    /**
     * Holds the last list built by getGiftEnvelopesDataRecevied, and stays null until that method
     * runs; invalidateReceived reaches the current data source through it.
     */
    private var liveDataReceived: LiveData<PagedList<GiftEnvelopeBaseItem>>? = null
    private var liveDataSent: LiveData<PagedList<GiftEnvelopeBaseItem>>? = null
    /**
     * Kept so giftEnvelopeTransfer can tell whether a transfer is still running.
     */
    private var giftTransferJob: Job? = null
    private val _giftTransferState = MutableLiveData<ApiResultUIModel<GiftEnvelopeTransferResponse>>()
    /**
     * Five threads shared by both paged lists for background page loads.
     */
    private val pagedListFetchExecutor = Executors.newFixedThreadPool(5)

    override fun onCleared() {
        super.onCleared()
        // Stops the pool so its threads do not outlive the ViewModel.
        pagedListFetchExecutor.shutdown()
    }

    fun claimGiftEnvelope(
        giftEnvelopeId: String
    ): LiveData<Result<Unit?>> {
        return runAsync {
            val result = giftEnvelopeRepository.claimGiftEnvelope(
                giftEnvelopeId,
                CommonSharedPrefUtils.getUserAccessToken()
            )
            // The failure is thrown rather than returned, so the block finishes normally only when
            // the claim succeeded.
            if (!result.success) {
                throw result.toThrowable()
            }
        }
    }


    fun invalidateReceived() {
        // Invalidating the current data source makes the LivePagedList build a new one from its
        // factory and reload; nothing happens if no list has been built or it has no value yet.
        liveDataReceived?.value?.dataSource?.invalidate()
    }


    fun invalidateSent() {
        liveDataSent?.value?.dataSource?.invalidate()
    }

    fun giftEnvelopeTransfer(
        request: SendGiftEnvelopeTransferRequest,
        mpin: String
    ) {
        // The check is true both for a null job and for a finished one, so a call made while a
        // transfer is active is ignored and its request and mpin are dropped.
        if (giftTransferJob?.isActive != true)
            giftTransferJob = launchGiftEnvelopeTransfer(request, mpin)
    }

    fun getGiftTransferState(): LiveData<ApiResultUIModel<GiftEnvelopeTransferResponse>> {
        return _giftTransferState
    }

    private fun launchGiftEnvelopeTransfer(
        request: SendGiftEnvelopeTransferRequest,
        mpin: String
    ) =
        runAsync2(_giftTransferState) {
            val useCase = callGiftEnvelopeTransfer
            // Missing coordinates fall back to "0", so the province is looked up at 0.0, 0.0; a
            // non-numeric string would throw NumberFormatException.
            request.province = Helper.getProvince(
                useCase.context,
                (request.gpslatitude ?: "0").toDouble(),
                (request.gpslongitude ?: "0").toDouble()
            )
            // The !! throws when there is no current user or its entityID is null; each later step
            // runs only if the one before it succeeded.
            val profileResult = useCase.paymentProfileApiRepository.getUserPaymentProfile(
                ChatHelper.getJidLocalPart(ChatHelper.getCurrentUser()?.entityID!!)
            )
            val result: Result<GiftEnvelopeTransferResponse?> = if (profileResult.success) {
                request.consumerName = profileResult.data?.cnicName
                val encryptionKeys = useCase.paymentRequestApiRepository.getEncryptionKeys(true)
                if (encryptionKeys.success && encryptionKeys.data != null) {
                    // The MPIN is sent only as an encrypted pin block
                    request.pinBlock = MPINHelper.encryptPinBlock(mpin, encryptionKeys.data!!)
                    val transferResult = useCase.giftEnvelopeRepository.giftEnvelopeTransfer(request)
                    if (transferResult.success) {
                        // Only a successful transfer resets the MPIN data and records the
                        // destination as a frequent payee.
                        SharedPreferenceUtils.resetToNormalMPINData()
                        request.destination?.let { useCase.contactsRepository.addFrequentPaid(it) }
                    }
                    transferResult
                } else {
                    encryptionKeys.failure()
                }
            } else {
                profileResult.failure()
            }
            // A failure or null data from any step is thrown, so the block only yields a non-null
            // response.
            if (!result.success || result.data == null) {
                throw result.toThrowable()
            }
            result.data!!
        }


    fun getGiftEnvelopesDataSent(
        received: Boolean = false
    ): LiveData<PagedList<GiftEnvelopeBaseItem>> {
        // Each call builds a new factory and list; the received flag is passed through unchanged,
        // and with its default of false this list is stored in liveDataSent for invalidateSent.
        val sourceFactory = GiftDataSourceFactory(received, giftEnvelopeRepository)
        // With a page size of 20 and a prefetch distance of 5, the next page is requested once the
        // user is within 5 items of the end of what has loaded.
        val nonMergedConfiguration =
            PagedList.Config.Builder()
                .setEnablePlaceholders(true)
                .setPrefetchDistance(5)
                .setInitialLoadSizeHint(20)
                .setPageSize(20)
                .build()

        val livePagedList = LivePagedListBuilder(
            sourceFactory,
            nonMergedConfiguration
        ).setFetchExecutor(pagedListFetchExecutor).build()

        liveDataSent = livePagedList
        return livePagedList
    }


    fun getGiftEnvelopesDataRecevied(
        received: Boolean = false
    ): LiveData<PagedList<GiftEnvelopeBaseItem>> {
        // Builds the same configuration as getGiftEnvelopesDataSent, but stores the list in
        // liveDataReceived so that invalidateReceived refreshes this one.
        val sourceFactory = GiftDataSourceFactory(received, giftEnvelopeRepository)
        val nonMergedConfiguration =
            PagedList.Config.Builder()
                .setEnablePlaceholders(true)
                .setPrefetchDistance(5)
                .setInitialLoadSizeHint(20)
                .setPageSize(20)
                .build()

        val livePagedList = LivePagedListBuilder(
            sourceFactory,
            nonMergedConfiguration
        ).setFetchExecutor(pagedListFetchExecutor).build()

        liveDataReceived = livePagedList
        return livePagedList
    }


    fun giftEnvelopeConfirm(requst : SendGiftEnvelopeConfirmRequest): LiveData<Result<PaymentRequestTransactionResponse?>> {
        return runAsync {
            val data = MutableLiveData<Result<PaymentRequestTransactionResponse?>>()
            // On success the block yields the nested response.data?.data, which can still be null;
            // on failure the error is thrown after posting.
            val response=giftEnvelopeRepository.giftEnvelopeConfirmation(requst)
            if (response.success) {
                var paymentRequestTransactionResponse = response.data?.data
                data.postValue(
                    Result(
                        true,
                        paymentRequestTransactionResponse
                    )
                )
            } else {
                data.postValue(
                    Result(
                        false,
                        null,
                        response.errorMessage
                    )
                )
                throw response.toThrowable()
            }

            response.data?.data
        }
    }



    fun giftEnvelopeReceived(): LiveData<Result<List<ReceivedItemEnvelope>?>> {
        return runAsync {
            // The envelopes are fetched synchronously inside the async block, using the user's
            // access token.
            val giftReceivedData =
                giftEnvelopeRepository.getGiftEnvelopesSync(0, 2, true, CommonSharedPrefUtils.getUserAccessToken())

            // A failed call, or a record list that is null or empty, gives null rather than an
            // empty list; null records are dropped before each one is wrapped for the UI.
            if (giftReceivedData.success && !giftReceivedData.data?.data?.recordList.isNullOrEmpty()) {
                giftReceivedData.data?.data?.recordList?.filterNotNull()?.map {
                    ReceivedItemEnvelope(UiGiftEnvelopeRequest(it))
                }
            } else {
                null
            }


        }
    }
}
