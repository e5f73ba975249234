/*
 * Shared payment view-model base that loads encryption keys, MPIN tokens and the wallet payment
 * status through two repositories and exposes the results as LiveData. Token and status requests
 * have a single-flight path: a stored Job is relaunched only when it is absent or no longer
 * active, and the block runs through runAsync2 with a private MutableLiveData that is exposed
 * read-only. getEncKeysLiveData, getPaymentTokenLiveData and the paymentStatusLiveData getter
 * start a new request on every call. A failed step is signalled by throwing result.toThrowable()
 * inside the async block, and a successful status fetch stores the wallet in paymentStatusData.
 */
package com.nortenix.app.payment.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.nortenix.app.common.user.Wallet
import com.nortenix.app.kotlin.MyNorteNixApplication
import com.nortenix.app.payment.repository.PaymentProfileApiRepository
import com.nortenix.app.payment.repository.PaymentRequestApiRepository
import com.nortenix.common.model.Result
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.utils.NetworkUtils
import com.nortenix.common.viewmodel.ApiResultUIModel
import com.nortenix.common.viewmodel.BaseViewModel

import kotlinx.coroutines.Job

open class BasePaymentsViewModel(
        internal val paymentRequestApiRepository: PaymentRequestApiRepository,
        internal val paymentProfileApiRepository: PaymentProfileApiRepository
) : BaseViewModel() {
    private val _paymentTokenUIState = MutableLiveData<ApiResultUIModel<PaymentTokenWithMPINModel>>()
    private var paymentTokenJob: Job? = null
    /**
     * Holds tag to true for each tag whose call started a token job; nothing here removes entries,
     * and calls using the default empty tag share one key.
     */
    var mapTokenCall = mutableMapOf<String, Boolean>()

    private var paymentStatusJob: Job? = null
    private val _paymentStatusStateLiveData = MutableLiveData<Result<Wallet>>()
    private val _paymentStatusStateLiveDataConsumable = MutableLiveData<ApiResultUIModel<Wallet>>()
    var paymentStatusData: Wallet? = null
        private set

    private fun launchPaymentTokenJob(mpin: String) =
            runAsync2(_paymentTokenUIState) {
                //encryption keys are needed to request the MPIN token
                val encryptionKeysResult =
                        NetworkUtils(MyNorteNixApplication.instance).safeApiCall {
                            paymentRequestApiRepository.getEncryptionKeys(true)
                        }
                // Keys must succeed and be non-null because they are passed with !! into
                // getMPINToken below.
                if (!encryptionKeysResult.success || encryptionKeysResult.data == null)
                    throw encryptionKeysResult.toThrowable()

                // getUserAccessToken()!! throws inside the block when no access token is stored,
                // so a missing login ends as a failure.
                val result = NetworkUtils(MyNorteNixApplication.instance).safeApiCall { paymentProfileApiRepository.getMPINToken(CommonSharedPrefUtils.getUserAccessToken()!!, mpin, encryptionKeysResult.data!!) }
                if (!result.success)
                    throw result.toThrowable()
                // Unlike getPaymentTokenLiveData, a null token is accepted here and paired with
                // the mpin.
                PaymentTokenWithMPINModel(mpin, result.data)
            }

    //This returns the encryption Key Live data
    fun getEncKeysLiveData(isWallet : Boolean=true) =
            runAsync{
                val result = NetworkUtils(MyNorteNixApplication.instance).safeApiCall { paymentRequestApiRepository.getEncryptionKeys(isWallet) }
                if (!result.success || result.data == null)
                    throw result.toThrowable()
                result.data
            }

    fun getPaymentStatus (): LiveData<ApiResultUIModel<Wallet>>{
        // While a status job is active, a second call starts nothing and returns the same
        // consumable LiveData.
        if (paymentStatusJob == null || !paymentStatusJob!!.isActive) {
            paymentStatusJob = launchPaymentStatusJob()
        }
        return getPaymentStatusStateLiveDataConsumable()
    }


    /**
     * Each read starts a status fetch; the result is posted to paymentStatusStateLiveData too.
     */
    val paymentStatusLiveData: LiveData<Result<Wallet>>
        get() = runAsync(_paymentStatusStateLiveData) {
                // Calls the repository directly, without the safeApiCall wrapper used for the key
                // and token requests.
                val result = paymentRequestApiRepository.getPaymentStatus()
                if (!result.success)
                    throw result.toThrowable()
                setPaymentStatusData(result.data)
                result.data
            }

    private fun launchPaymentStatusJob() =
            runAsync2(_paymentStatusStateLiveDataConsumable) {
                val result = paymentRequestApiRepository.getPaymentStatus()
                if (!result.success)
                    throw result.toThrowable()

                // The wallet is cached before the block returns it, so paymentStatusData holds the
                // latest successful result.
                setPaymentStatusData(result.data)
                result.data
            }
    val paymentStatusStateLiveData: LiveData<Result<Wallet>>
        get() = _paymentStatusStateLiveData

    fun getPaymentStatusStateLiveDataConsumable(): LiveData<ApiResultUIModel<Wallet>>{
        return _paymentStatusStateLiveDataConsumable
    }

    fun getPaymentToken(mpin: String, tag:String="") {
        // While a token job is active the call is ignored entirely: e.g.
        // getPaymentToken("1234","a") then getPaymentToken("5678","b") records only "a" and
        // requests only with "1234".
        if (paymentTokenJob == null || !paymentTokenJob!!.isActive) {
            mapTokenCall.put(tag,true)
            paymentTokenJob = launchPaymentTokenJob(mpin)
        }
    }

    fun getPaymentTokenLiveData(mpin: String) =
            runAsync {
                //encryption keys are needed to request the MPIN token
                val encryptionKeysResult =
                        NetworkUtils(MyNorteNixApplication.instance).safeApiCall {
                            paymentRequestApiRepository.getEncryptionKeys(true)
                        }
                if (!encryptionKeysResult.success || encryptionKeysResult.data == null)
                    throw encryptionKeysResult.toThrowable()

                // Only true is emitted on success; the token itself is not returned to the caller.
                val result = paymentProfileApiRepository.getMPINToken(CommonSharedPrefUtils.getUserAccessToken()!!, mpin, encryptionKeysResult.data!!)
                if (!result.success || result.data == null)
                    throw result.toThrowable()

                true
            }

    val paymentTokenUIState: LiveData<ApiResultUIModel<PaymentTokenWithMPINModel>>
        get() = _paymentTokenUIState

    /**
     * Both status fetch paths call this public setter after a successful request.
     */
    fun setPaymentStatusData(paymentStatusData: Wallet?) {
        this.paymentStatusData = paymentStatusData
    }
}
