/*
 * Drives the wallet flows: each public call starts one background block through runAsync2 or
 * runAsync, with a MutableLiveData of ApiResultUIModel as its target. Blocks chain repository
 * calls, turn the first failed Result into its failure() and throw it, so failures leave the block
 * instead of data. MPIN flows fetch encryption keys first, then use them for an MPIN token or an
 * encrypted pin block, and reset stored MPIN data once the server accepts the MPIN. A Job field
 * per call drops a new request while the previous one of that kind is still active.
 */
package com.nortenix.app.payment.viewmodel

import com.nortenix.app.payment.profile.models.SecurityParams
import androidx.lifecycle.MutableLiveData
import com.nortenix.app.common.user.Wallet
import com.nortenix.app.kotlin.common.utilities.Helper
import com.nortenix.app.payment.domain.GetAccountLimitsUseCase
import com.nortenix.app.payment.domain.GetPinBlockWithWalletStatusUseCase
import com.nortenix.app.payment.domain.GetWalletNewTokenUseCase
import com.nortenix.app.payment.domain.GetWalletUseCase
import com.nortenix.app.payment.domain.WalletToWalletConfirmUseCase
import com.nortenix.app.payment.domain.WalletToWalletTransferUseCase
import com.nortenix.app.payment.repository.PaymentProfileApiRepository
import com.nortenix.app.payment.repository.PaymentRequestApiRepository
import com.nortenix.app.payment.repository.wallet.WalletToWalletConfirmationRequest
import com.nortenix.app.payment.repository.wallet.WalletToWalletTransferRequest
import com.nortenix.app.payment.transaction.model.TransactionMainModel
import com.nortenix.app.utils.SharedPreferenceUtils
import com.nortenix.common.model.MPINHelper
import com.nortenix.common.model.Result
import com.nortenix.common.model.payment.PaymentRequestTransactionResponse
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.viewmodel.ApiResultUIModel
import kotlinx.coroutines.Job
import timber.log.Timber

/**
 * The use cases are kept for their repositories, context and related repositories; the blocks
 * below reach through them rather than invoking them.
 */
open class WalletViewModel(
    paymentRequestApiRepository: PaymentRequestApiRepository,
    paymentProfileApiRepository: PaymentProfileApiRepository,
    val getWalletAfterTokenUseCase: GetWalletNewTokenUseCase,
    val getWalletUseCase: GetWalletUseCase,
    val getAccountLimitsUseCase: GetAccountLimitsUseCase,
    val callWalletToWalletTransfer: WalletToWalletTransferUseCase,
    val getPinBlockWithWalletStatusUseCase: GetPinBlockWithWalletStatusUseCase,
    val callWalletToWalletConfirm: WalletToWalletConfirmUseCase
) : BasePaymentsViewModel(paymentRequestApiRepository, paymentProfileApiRepository)
{
    /**
     * Each Job is the last block launched for its call and serves only as a re-entry guard.
     * walletJob is shared, so getWallet and getWalletAfterToken block each other while either is
     * active.
     */
    var walletJob: Job? = null
    var walletJobForAccountLimits: Job? = null
    var walletStatusJob: Job? = null
    var walletTransferJob: Job? = null
    var walletConfirmJob: Job? = null

    /**
     * Both getWallet and getWalletAfterToken publish here, so an observer cannot tell which call
     * produced a state.
     */
    val _walletUIState = MutableLiveData<ApiResultUIModel<Wallet>>()
    /**
     * Only getWalletForAccountLimits fills this, and the account-limits result is typed as Wallet.
     */
    val _walletUIStateForAccountLimits = MutableLiveData<ApiResultUIModel<Wallet>>()
    val _walletToWalletConfirmation =
        MutableLiveData<ApiResultUIModel<PaymentRequestTransactionResponse>>()
    val _walletToWalletTransfer =
        MutableLiveData<ApiResultUIModel<TransactionMainModel>>()
    val _walletStatus =
        MutableLiveData<ApiResultUIModel<String>>()

    fun getWallet() {

        // A finished or never-started job lets a new one run; a call made while the job is active
        // is ignored, not queued.
        if(walletJob == null || !walletJob!!.isActive){

            walletJob = runAsync2(_walletUIState) {
                val result = getWalletUseCase.paymentProfileApiRepository
                    .getWallet(CommonSharedPrefUtils.getUserAccessToken())
                // Throwing hands the failure to runAsync2 instead of returning data.
                if (!result.success) throw result.toThrowable()
                result.data
            }
        }

    }


    fun getWalletAfterToken(mpin: String) {

        if(walletJob == null || !walletJob!!.isActive){
            walletJob = runAsync2(_walletUIState) {

                // The steps run strictly in order, and each needs the previous one to succeed:
                // keys, MPIN token, wallet, then payment status. The first failure is converted
                // with failure(), and nothing after it is called.
                val encryptionKeys = getWalletAfterTokenUseCase.paymentRequestApiRepository.getEncryptionKeys(true)
                val result: Result<Wallet?> = if (encryptionKeys.success) {
                    val mpinToken = getWalletAfterTokenUseCase.paymentProfileApiRepository.getMPINToken(
                        CommonSharedPrefUtils.getUserAccessToken(), mpin, encryptionKeys.data!!)
                    if (mpinToken.success) {
                        // This runs only after the MPIN token is issued, so stored MPIN data is
                        // reset even if the wallet or status fetch later fails.
                        SharedPreferenceUtils.resetToNormalMPINData()
                        val walletResult = getWalletAfterTokenUseCase.paymentProfileApiRepository
                            .getWallet(CommonSharedPrefUtils.getUserAccessToken())
                        if (walletResult.success) {
                            // card states come from the payment status call, not from the wallet call
                            val paymentStatus = getWalletAfterTokenUseCase.paymentRequestApiRepository.getPaymentStatus()
                            if (paymentStatus.success) {
                                // A null wallet skips both assignments and still yields a
                                // successful Result with null data.
                                val wallet = walletResult.data
                                wallet?.debitCardStatus = paymentStatus.data?.debitCardStatus
                                wallet?.physicalCardStatus = paymentStatus.data?.physicalCardStatus
                                Result(true, wallet, null)
                            } else {
                                paymentStatus.failure()
                            }
                        } else {
                            walletResult.failure()
                        }
                    } else {
                        mpinToken.failure()
                    }
                } else {
                    encryptionKeys.failure()
                }
                if (!result.success) throw result.toThrowable()
                result.data
            }
        }
    }

    /** Checks the MPIN pin block of the security params; the LiveData carries the outcome. */
    fun verifyMPIN(securityParams: SecurityParams) = runAsync(function = VerifyMpinAction(this, securityParams))

    /** Sends the security params' new MPIN pin block (create-mpin); the LiveData carries the outcome. */
    fun createMPIN(securityParams: SecurityParams?) = runAsync(function = CreateMpinAction(this, securityParams!!))

    fun getWalletForAccountLimits(){

        if(walletJobForAccountLimits == null || !walletJobForAccountLimits!!.isActive){
            // Its own job lets account limits load while a wallet fetch is running.
            walletJobForAccountLimits = runAsync2(_walletUIStateForAccountLimits) {
                val result = getAccountLimitsUseCase.paymentProfileApiRepository
                    .getAccountLimits(CommonSharedPrefUtils.getUserAccessToken())
                if (!result.success) throw result.toThrowable()
                result.data
            }
        }
    }

    /**
     * Validates the MPIN by requesting an MPIN token, then returns that MPIN encrypted as a pin
     * block with the same keys.
     */
    fun getWalletStatusWithToken(mpin: String){

        if(walletStatusJob == null || !walletStatusJob!!.isActive){

            walletStatusJob = runAsync2(_walletStatus) {
                val encryptionKeys = getPinBlockWithWalletStatusUseCase.paymentRequestApiRepository.getEncryptionKeys(true)
                val result: Result<String?> = if (encryptionKeys.success) {
                    val mpinToken = getPinBlockWithWalletStatusUseCase.paymentProfileApiRepository.getMPINToken(
                        CommonSharedPrefUtils.getUserAccessToken(), mpin, encryptionKeys.data!!)
                    if (mpinToken.success) {
                        SharedPreferenceUtils.resetToNormalMPINData()
                        // The pin block is built from the raw mpin and the keys fetched in this
                        // block, not from the token result.
                        Result(true, MPINHelper.encryptPinBlock(mpin, encryptionKeys.data))
                    } else {
                        mpinToken.failure()
                    }
                } else {
                    // Unlike the other branches, this copies the key call's error message and code
                    // into a new Result rather than calling failure().
                    Result(false, null, encryptionKeys.errorMessage, encryptionKeys.errorCode)
                }
                if (!result.success) throw result.toThrowable()
                result.data
            }
        }
    }

    fun walletToWalletTransfer(request: WalletToWalletTransferRequest, mpin: String){

        if(walletTransferJob == null || !walletTransferJob!!.isActive){

            walletTransferJob = runAsync2(_walletToWalletTransfer){

                // The request is mutated in place: subAction, province and pinBlock are
                // overwritten, so the caller's instance keeps these values afterwards.
                request.subAction = "walletToWalletTransfer"
                // When fraud params are present, the same transfer call is sent to verify the
                // fraud OTP instead.
                if (request.fraudParams != null) {
                    request.subAction = "verifyFraudOtp"
                }
                val latitude = request.securityParams?.gpslatitude ?: "0"
                val longitude = request.securityParams?.gpslongitude ?: "0"
                request.province = Helper.getProvince(
                    callWalletToWalletTransfer.context, latitude.toDouble(), longitude.toDouble())
                val encryptionKeys = callWalletToWalletTransfer.paymentRequestApiRepository.getEncryptionKeys(true)
                // The keys must succeed and carry data; a success with null data also ends in
                // encryptionKeys.failure().
                val result: Result<TransactionMainModel?> = if (encryptionKeys.success && encryptionKeys.data != null) {
                    request.pinBlock = MPINHelper.encryptPinBlock(mpin, encryptionKeys.data!!)
                    val transferResult = callWalletToWalletTransfer.paymentRequestApiRepository
                        .walletToWalletTransfer(request)
                    if (transferResult.success) {
                        // Stored MPIN data is reset as soon as the transfer succeeds, before the
                        // contact update and the summary fetch, so a later summary failure leaves
                        // it reset.
                        SharedPreferenceUtils.resetToNormalMPINData()
                        val destinationId = request.destinationId
                        if (destinationId != null) {
                            callWalletToWalletTransfer.contactsRepository.addFrequentPaid(destinationId)
                        }
                        // A summary failure fails the whole call even though the transfer has
                        // already gone through.
                        val transactionSummary = callWalletToWalletTransfer.transactionsHistoryRepository
                            .getTransactionSummary(transferResult.data ?: "")
                        if (transactionSummary.success) {
                            Result(true, transactionSummary.data)
                        } else {
                            transactionSummary.failure()
                        }
                    } else {
                        transferResult.failure()
                    }
                } else {
                    encryptionKeys.failure()
                }
                if (!result.success) throw result.toThrowable()
                result.data

            }
        }
    }

    fun walletToWalletConfirmation(request: WalletToWalletConfirmationRequest) {
        //if previous job is already running then ignore this call.
        if (walletConfirmJob == null || !walletConfirmJob!!.isActive) {
            walletConfirmJob = runAsync2(_walletToWalletConfirmation) {
                // Confirmation needs no MPIN or keys; only subAction is set before sending.
                request.subAction = "walletToWalletConfirmation"
                val result = callWalletToWalletConfirm.paymentRequestApiRepository
                    .walletToWalletConfirmation(request)
                if (!result.success) throw result.toThrowable()
                result.data
            }
        }
    }


    /**
     * Logs at verbose level, then leaves cleanup to BasePaymentsViewModel.
     */
    override fun onCleared() {
        Timber.tag("WalletViewModel").v("onCleared()")
        super.onCleared()
    }

}
