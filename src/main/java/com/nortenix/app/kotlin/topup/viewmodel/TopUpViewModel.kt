/*
 * Runs the mobile top-up screens: it loads providers, bundles, saved favourites and post-paid
 * bills, creates payment requests, and pays through a wallet or a core account on the OneLink
 * route, with an OTP step. Each public action calls a private launch method, which runs its work
 * through runAsync2 with one private MutableLiveData, and that LiveData is exposed read-only by a
 * matching property. A Job field per action makes a repeat call a no-op while the previous call is
 * still active. The draft TopUpPaymentRequest and a set of public payment fields are kept on the
 * ViewModel, so they last as long as it does and screens can share them.
 */
package com.nortenix.app.kotlin.topup.viewmodel

import androidx.lifecycle.viewModelScope
import com.nortenix.app.common.user.Wallet
import com.nortenix.common.model.ErrorModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.nortenix.app.common.webservice.TopUpService
import com.nortenix.app.kotlin.bills.viewmodel.PaymentSourceSealed
import com.nortenix.app.kotlin.chip.models.ChipInListModel
import com.nortenix.app.kotlin.common.utilities.Helper
import com.nortenix.app.kotlin.onelink.repository.getbill.OneLinkBill
import com.nortenix.app.kotlin.topup.adapter.TopUpDataSourceFactory
import com.nortenix.app.kotlin.topup.groupie.FavouriteItem
import com.nortenix.app.kotlin.topup.model.DeleteFavorite
import com.nortenix.app.kotlin.topup.model.FetchPostPaidBillRequest
import com.nortenix.app.kotlin.topup.model.PostPaidBillResponse
import com.nortenix.app.kotlin.topup.model.ProviderListResponse
import com.nortenix.app.kotlin.topup.model.Range
import com.nortenix.app.kotlin.topup.model.SaveTopUpRequest
import com.nortenix.app.kotlin.topup.model.SavedTopUp
import com.nortenix.app.kotlin.topup.model.TopUpBundle
import com.nortenix.app.kotlin.topup.model.TopUpBundles
import com.nortenix.app.kotlin.topup.model.TopUpOneLinkRequest
import com.nortenix.app.kotlin.topup.model.TopUpPaymentRequest
import com.nortenix.app.payment.domain.topup.AddTopUpFavouritesUseCase
import com.nortenix.app.payment.domain.topup.CreateTopUpPaymentRequestID
import com.nortenix.app.payment.domain.topup.DeleteFavouriteUseCase
import com.nortenix.app.payment.domain.topup.FetchOneLinkPostPaidBillUseCase
import com.nortenix.app.payment.domain.topup.FetchPostPaidBillUseCase
import com.nortenix.app.payment.domain.topup.GetTopUpBundlesUseCase
import com.nortenix.app.payment.domain.topup.GetTopUpFavouritesUseCase
import com.nortenix.app.payment.domain.topup.GetTopUpProvidersUseCase
import com.nortenix.app.payment.domain.topup.TopUpOneLinkPayThroughCoreAccount
import com.nortenix.app.payment.domain.topup.TopUpOneLinkPayThroughWalletUseCase
import com.nortenix.app.payment.domain.topup.TopUpOneLinkTransferOTPUseCase
import com.nortenix.app.payment.repository.bill_payments.BillPaymentConfirmRequest
import com.nortenix.app.payment.repository.bill_payments.BillPaymentTransferOTPRequest
import com.nortenix.app.payment.repository.bill_payments.BillPaymentTransferRequest
import com.nortenix.app.utils.SharedPreferenceUtils
import com.nortenix.common.api.ApiResponse
import com.nortenix.common.api.ServiceGenerator
import com.nortenix.common.enums.TopupType
import com.nortenix.common.model.EncryptionKeys
import com.nortenix.common.model.MPINHelper
import com.nortenix.common.model.Result
import com.nortenix.common.model.payment.PaymentRequestTransactionResponse
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.viewmodel.ApiResultUIModel
import com.nortenix.common.viewmodel.BaseViewModel
import java.util.concurrent.Executors
import kotlinx.coroutines.Job
import retrofit2.Call

/**
 * Most use cases here only hold repositories and a context: the launch methods reach into their
 * topUpRepository, paymentRequestApiRepository or context. Only getTopUpFavouritesUseCase is
 * invoked directly, and it is also passed to the paging factory.
 */
class TopUpViewModel(
    private val getTopUpBundlesUseCase: GetTopUpBundlesUseCase,
    private val getTopUpFavouritesUseCase: GetTopUpFavouritesUseCase,
    private val getTopUpProvidersUseCase: GetTopUpProvidersUseCase,
    private val deleteFavouritesUseCase: DeleteFavouriteUseCase,
    private val addTopUpFavouritesUseCase: AddTopUpFavouritesUseCase,
    private val topUpOneLinkPayThroughWalletUseCase: TopUpOneLinkPayThroughWalletUseCase,
    private val topUpOneLinkPayThroughCoreAccount: TopUpOneLinkPayThroughCoreAccount,
    private val topUpOneLinkTransferOTPUseCase: TopUpOneLinkTransferOTPUseCase,
    private val fetchOneLinkPostPaidBillUseCase: FetchOneLinkPostPaidBillUseCase,
    private val fetchPostPaidBillUseCase: FetchPostPaidBillUseCase,
    private val createTopUpPaymentRequestID: CreateTopUpPaymentRequestID
) : BaseViewModel() {

    /**
     * Each backing MutableLiveData is written only through runAsync2 by a single launch method,
     * and screens read it through the getter property of the same name without the underscore.
     */
    private val _topUpFavourites: MutableLiveData<ApiResultUIModel<List<SavedTopUp>>> =
        MutableLiveData()
    private val _topUpBundles: MutableLiveData<ApiResultUIModel<TopUpBundles>> = MutableLiveData()
    private val _providersList: MutableLiveData<ApiResultUIModel<ProviderListResponse>> = MutableLiveData()
    private val _createPaymentRequest: MutableLiveData<ApiResultUIModel<PaymentRequestTransactionResponse>> = MutableLiveData()
    private val _addFavourite: MutableLiveData<ApiResultUIModel<Any>> = MutableLiveData()
    private var _topUpOneLink: MutableLiveData<ApiResultUIModel<String>> = MutableLiveData()
    private var _topUpOneLinkCoreAccount: MutableLiveData<ApiResultUIModel<String>> = MutableLiveData()
    private var _topUpOneLinkTransferOTP: MutableLiveData<ApiResultUIModel<Any>> = MutableLiveData()
    private var _fetchOneLinkPostPaidBill: MutableLiveData<ApiResultUIModel<OneLinkBill>> = MutableLiveData()
    private var _fetchPostPaidBill: MutableLiveData<ApiResultUIModel<PostPaidBillResponse>> = MutableLiveData()

    /**
     * Each Job holds the last launch of one action. The public entry points start a new launch
     * only when this is null, completed or cancelled, so taps made while a request is in flight
     * are dropped rather than queued.
     */
    private var topUpFavouritesJob: Job? = null
    private var topUpBundleJob: Job? = null
    private var providersListJob: Job? = null
    private var paymentRequestJob: Job? = null
    private var addFavouriteJob: Job? = null
    private var topUpOneLinkJob: Job? = null
    private var topUpOneLinkCoreAccountJob: Job? = null
    private var topUpOneLinkTransferOTPJob: Job? = null
    private var fetchOneLinkPostPaidBillJob: Job? = null
    private var fetchPostPaidBillJob: Job? = null
    /**
     * Assigned only in getFavourite. Reading it before the first call would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var liveData: LiveData<PagedList<FavouriteItem>>
    /**
     * Five threads serve every paged favourites list this ViewModel builds. The pool is shut down
     * in onCleared.
     */
    private val favouriteFetchExecutor = Executors.newFixedThreadPool(5)

    /**
     * Flow state set and read by the screens. As a ViewModel, it survives configuration changes,
     * so the values outlive a single fragment.
     */
    var paymentRequestID: String? = null
    var transactionId: String? = null
    var bankOTP: String? = null
    var transferToken: String? = null
    /**
     * Nullable and starts as true, so readers must treat null separately from false.
     */
    var showOTPFragment: Boolean? = true
    var selectedPaymentSource: PaymentSourceSealed? = null
    /**
     * The draft request that setPaymentRequest replaces and getPaymentRequest creates on demand.
     */
    private var _topUpPaymentRequest: TopUpPaymentRequest? = null
    var topUpLimits: Range? = null
    var topUpAmount: Double = 0.0

    private fun launchProviderList(): Job {
        return runAsync2(_providersList) {
            // A failed result, or a successful one with no data, is turned into a failure below,
            // so observers never get a success holding null providers.
            var result = getTopUpProvidersUseCase.topUpRepository.getTopUpProviderList()
            if (!result.success || result.data == null) {
                result = result.failure()
            }

            // The returned value or the thrown exception is what runAsync2 receives for
            // _providersList. The same return-or-throw ending closes every launch method.
            if (result.success) result.data
            else throw result.toThrowable()

        }
    }

    private fun launchCreatePaymentRequest(topUpPaymentRequest: TopUpPaymentRequest? = null, billPaymentConfirmRequest: BillPaymentConfirmRequest): Job {
        return runAsync2(_createPaymentRequest) {
            // A null draft request gives a failing Result with a fixed message, and no network
            // call is made.
            var result: Result<*> = if (topUpPaymentRequest == null) {
                Result<Any>(success = false, errorMessage = "Payment request must not be null")
            } else {
                // The caller's confirm request object is changed in place, so the caller sees
                // merchantType and the copied ID and amount afterwards.
                billPaymentConfirmRequest.merchantType = "BILLER"

                // A blank bundle ID counts as none: bundleId " " or null gives SPECIFIED_LOAD, and
                // "B12" gives BUNDLE.
                topUpPaymentRequest.topupType =
                    if (topUpPaymentRequest.bundleId.isNullOrBlank())
                        TopupType.SPECIFIED_LOAD.name
                    else
                        TopupType.BUNDLE.name

                // The ID must be created first, because the confirmation below sends the ID and
                // amount that this call returns. If creation fails, confirmation is never
                // attempted.
                val idResult = createTopUpPaymentRequestID.topUpRepository.createTopUpPaymentRequestID(topUpPaymentRequest)

                if(idResult.success){
                    billPaymentConfirmRequest.paymentRequestId = idResult.data?.paymentRequestId
                    // The amount comes from the server's ID response, not from the draft request.
                    // A null amount leaves transactionAmmount null.
                    billPaymentConfirmRequest.transactionAmmount = idResult.data?.amount?.toDouble()
                    val paymentRequestResult = createTopUpPaymentRequestID.paymentRequestApiRepository.billPaymentConfirmation(
                        billPaymentConfirmRequest)

                    if (paymentRequestResult.success) {
                        (paymentRequestResult.data as PaymentRequestTransactionResponse?)?.paymentRequestId =
                            idResult.data?.paymentRequestId
                        paymentRequestResult
                    } else {
                        paymentRequestResult.failure()
                    }
                } else {
                    idResult.failure()
                }
            }

            if (result.success) {
                result.data as PaymentRequestTransactionResponse?
            } else {
                throw result.toThrowable()
            }
        }
    }

    private fun launchTopUpFavourites(searchedText: String?): Job {

        return runAsync2(_topUpFavourites) {
            // The full favourites list is fetched on every call, and any search is applied here on
            // the client, so each keystroke search costs one network round trip.
            val result = getTopUpFavouritesUseCase(ChipInListModel())
            if (!result.success) throw result.toThrowable()

            // Keep only favourites whose alias, mobile number or consumer id contain the searched text
            val filtered = if (searchedText != null)
                // Matching ignores case: "ali" keeps an alias "Alina". An empty search text keeps
                // every item that has at least one of the three fields non-null.
                result.data?.filter {
                    it.alias?.contains(searchedText, true) == true ||
                            it.mobileNumber?.contains(searchedText, true) == true ||
                            it.consumerId?.contains(searchedText, true) == true

                }
            else null

            // With no search text, filtered is null and the unfiltered list is returned. A null
            // list stays null.
            filtered ?: result.data
        }

    }

    private fun launchTopUpBundles(model: TopUpBundle): Job {
        return runAsync2(_topUpBundles) {
            val result = getTopUpBundlesUseCase.topUpRepository.getTopUpBundles(model)

            if (result.success) result.data
            else throw result.toThrowable()
        }
    }

    private fun launchAddFavourite(saveTopUpRequest: SaveTopUpRequest): Job {
        return runAsync2(_addFavourite) {
            val addResult = addTopUpFavouritesUseCase.topUpRepository.addTopUpFavorite(saveTopUpRequest)
            val result: Result<*> = if (addResult.success) {
                // On success the server data is dropped and the constant "done" is delivered
                // instead.
                Result(success = true, data = "done")
            } else {
                addResult.failure<Any>()
            }

            if (result.success) result.data
            else throw result.toThrowable()
        }
    }

    private fun launchTopUpOneLink(topUpOneLinkRequest: TopUpOneLinkRequest): Job {
        return runAsync2(_topUpOneLink) {
            val useCase = topUpOneLinkPayThroughWalletUseCase
            topUpOneLinkRequest.province = Helper.getProvince(
                useCase.context,
                (topUpOneLinkRequest.gpslatitude ?: "0").toDouble(),
                (topUpOneLinkRequest.gpslongitude ?: "0").toDouble()
            )
            // Keys must be fetched before the PIN block can be encrypted. Without keys, no payment
            // call is made.
            val encryptionKeys = useCase.paymentRequestApiRepository.getEncryptionKeys(true)
            val result: Result<*> = if (encryptionKeys.success && encryptionKeys.data != null) {
                val keys: EncryptionKeys = encryptionKeys.data!!
                // pinBlock is replaced in place on the caller's request with its encrypted form.
                topUpOneLinkRequest.pinBlock = MPINHelper.encryptPinBlock(topUpOneLinkRequest.pinBlock, keys)
                val repository = useCase.paymentRequestApiRepository
                // The service is built at call time with the stored access token, so a token
                // refreshed between calls is picked up.
                val call: Call<ApiResponse<String>> = ServiceGenerator.createService(
                    TopUpService::class.java,
                    CommonSharedPrefUtils.getUserAccessToken()
                ).topUpWithWallet(topUpOneLinkRequest)
                // safeApiCall wraps the blocking getResult on the prepared Retrofit call and
                // returns its outcome as a Result.
                val walletResult = repository.networkUtils.safeApiCall { repository.getResult(call) }
                if (walletResult.success) {
                    // The MPIN data is reset only after a successful payment. On failure, the
                    // stored MPIN state is left as it was.
                    SharedPreferenceUtils.resetToNormalMPINData()
                    Result(success = true, data = walletResult.data)
                } else {
                    walletResult.failure()
                }
            } else {
                encryptionKeys.failure<Any>()
            }

            // The wallet response body is delivered as a nullable String.
            if (result.success) result.data as String?
            else throw result.toThrowable()
        }
    }

    private fun launchTopUpOneLinkCoreAccount(topUpOneLinkRequest: TopUpOneLinkRequest): Job {
        return runAsync2(_topUpOneLinkCoreAccount) {
            val useCase = topUpOneLinkPayThroughCoreAccount
            // The province is computed once and used both on the original request and in the
            // transfer request's constructor.
            val province = Helper.getProvince(
                useCase.context,
                (topUpOneLinkRequest.gpslatitude ?: "0").toDouble(),
                (topUpOneLinkRequest.gpslongitude ?: "0").toDouble()
            )
            topUpOneLinkRequest.province = province
            val encryptionKeys = useCase.paymentRequestApiRepository.getEncryptionKeys(true)
            val result: Result<*> = if (encryptionKeys.success && encryptionKeys.data != null) {
                val keys: EncryptionKeys = encryptionKeys.data!!
                topUpOneLinkRequest.pinBlock = MPINHelper.encryptPinBlock(topUpOneLinkRequest.pinBlock, keys)
                // The arguments are positional: payment request ID, amount, consumer name,
                // province, merchant type and fraud parameters.
                val transferRequest = BillPaymentTransferRequest(
                    topUpOneLinkRequest.paymentRequestId,
                    topUpOneLinkRequest.amount,
                    topUpOneLinkRequest.consumerName,
                    province,
                    "BILLER",
                    topUpOneLinkRequest.fraudParams
                )
                // The device and integrity fields, and the already encrypted PIN block, are copied
                // one by one. A field added to TopUpOneLinkRequest reaches the transfer call only
                // if it is copied here too.
                transferRequest.devicemodel = topUpOneLinkRequest.devicemodel
                transferRequest.operatingsystem = topUpOneLinkRequest.operatingsystem
                transferRequest.screenresolution = topUpOneLinkRequest.screenresolution
                transferRequest.gpslatitude = topUpOneLinkRequest.gpslatitude
                transferRequest.gpslongitude = topUpOneLinkRequest.gpslongitude
                transferRequest.rootedflag = topUpOneLinkRequest.rootedflag
                transferRequest.baseintegrityflag = topUpOneLinkRequest.baseintegrityflag
                transferRequest.ctsprofileflag = topUpOneLinkRequest.ctsprofileflag
                transferRequest.firebasetoken = topUpOneLinkRequest.firebasetoken
                transferRequest.pinBlock = topUpOneLinkRequest.pinBlock
                // The transfer response body, as a String, is what _topUpOneLinkCoreAccount
                // receives on success.
                val transferResult = useCase.paymentRequestApiRepository.billPaymentTransfer(transferRequest)
                if (transferResult.success) {
                    SharedPreferenceUtils.resetToNormalMPINData()
                    Result(success = true, data = transferResult.data)
                } else {
                    transferResult.failure()
                }
            } else {
                encryptionKeys.failure<Any>()
            }

            if (result.success) result.data as String?
            else throw result.toThrowable()

        }
    }

    private fun launchTopUpOneLinkTransferOTP(topUpOneLinkRequest: TopUpOneLinkRequest): Job {
        return runAsync2(_topUpOneLinkTransferOTP) {
            val useCase = topUpOneLinkTransferOTPUseCase
            // subAction and province are written onto the caller's request. The outgoing OTP
            // request is built from the individual fields below.
            topUpOneLinkRequest.subAction = "coreToOneLinkBillerTransferOTP"
            topUpOneLinkRequest.province = Helper.getProvince(
                useCase.context,
                (topUpOneLinkRequest.gpslatitude ?: "0").toDouble(),
                (topUpOneLinkRequest.gpslongitude ?: "0").toDouble()
            )
            // Carries the token and the OTP the user entered, next to the payment request ID and
            // amount.
            val otpRequest = BillPaymentTransferOTPRequest(
                topUpOneLinkRequest.paymentRequestId,
                topUpOneLinkRequest.amount,
                topUpOneLinkRequest.token,
                topUpOneLinkRequest.otp,
                "BILLER",
                topUpOneLinkRequest.fraudParams
            )
            otpRequest.devicemodel = topUpOneLinkRequest.devicemodel
            otpRequest.operatingsystem = topUpOneLinkRequest.operatingsystem
            otpRequest.screenresolution = topUpOneLinkRequest.screenresolution
            otpRequest.gpslatitude = topUpOneLinkRequest.gpslatitude
            otpRequest.gpslongitude = topUpOneLinkRequest.gpslongitude
            otpRequest.rootedflag = topUpOneLinkRequest.rootedflag
            otpRequest.baseintegrityflag = topUpOneLinkRequest.baseintegrityflag
            otpRequest.ctsprofileflag = topUpOneLinkRequest.ctsprofileflag
            otpRequest.firebasetoken = topUpOneLinkRequest.firebasetoken
            // The PIN block is copied as it stands. No encryption keys are fetched on this path.
            otpRequest.pinBlock = topUpOneLinkRequest.pinBlock
            val otpResult = useCase.paymentRequestApiRepository.billPaymentOTP(otpRequest)
            val result: Result<*> = if (otpResult.success) {
                // As with the payment paths, the MPIN data is reset only after the OTP call
                // succeeds.
                SharedPreferenceUtils.resetToNormalMPINData()
                Result(success = true, data = otpResult.data)
            } else {
                otpResult.failure<Any>()
            }

            if (result.success) result.data
            else throw result.toThrowable()
        }
    }

    private fun launchFetchOneLinkPostPaidBill(billerId: String, mobileNumber: String): Job {
        return runAsync2(_fetchOneLinkPostPaidBill) {
            val repository = fetchOneLinkPostPaidBillUseCase.paymentRequestApiRepository
            // The biller ID and mobile number are sent as a two-entry map, not as a typed request
            // model.
            val call: Call<ApiResponse<OneLinkBill>> = ServiceGenerator.createService(
                TopUpService::class.java,
                CommonSharedPrefUtils.getUserAccessToken()
            ).fetchOneLinkPostpaidBill(
                hashMapOf(
                    "billerId" to billerId,
                    "mobileNumber" to mobileNumber
                )
            )
            // Any failed outcome passes through failure() before the final branch, so the
            // exception thrown below comes from that converted result.
            var result = repository.networkUtils.safeApiCall { repository.getResult(call) }
            if (!result.success) {
                result = result.failure()
            }

            if (result.success) result.data
            else throw result.toThrowable()
        }
    }

    private fun launchFetchPostPaidBill(
        mobileNumber: String,
        topUpProvider: String,
        topUpPackage: String? = null
    ): Job {
        return runAsync2(_fetchPostPaidBill) {
            val repository = fetchPostPaidBillUseCase.paymentRequestApiRepository
            // Unlike the OneLink calls, this one is built with createServiceBotHandler, still with
            // the current access token.
            val call: Call<ApiResponse<PostPaidBillResponse>> = ServiceGenerator.createServiceBotHandler(
                TopUpService::class.java,
                CommonSharedPrefUtils.getUserAccessToken()
            ).fetchPostpaidBill(
                FetchPostPaidBillRequest(
                    topupPackage = topUpPackage,
                    topupProvider = topUpProvider,
                    mobileNumber = mobileNumber
                )
            )
            var result = repository.networkUtils.safeApiCall { repository.getResult(call) }
            if (!result.success) {
                result = result.failure()
            }

            if (result.success) result.data
            else throw result.toThrowable()
        }
    }


    val providersList: LiveData<ApiResultUIModel<ProviderListResponse>>
        get() = _providersList

    val topUpBundles: LiveData<ApiResultUIModel<TopUpBundles>>
        get() = _topUpBundles

    val topUpOneLinkWallet: LiveData<ApiResultUIModel<String>>
        get() = _topUpOneLink

    val topUpOneLinkPayCoreAccount: LiveData<ApiResultUIModel<String>>
        get() = _topUpOneLinkCoreAccount

    val topUpOneLinkPayTransferOTP: LiveData<ApiResultUIModel<Any>>
        get() = _topUpOneLinkTransferOTP

    val createPaymentRequest: LiveData<ApiResultUIModel<PaymentRequestTransactionResponse>>
        get() = _createPaymentRequest

    val addFavourite: LiveData<ApiResultUIModel<Any>>
        get() = _addFavourite

    val topUpFavourites: LiveData<ApiResultUIModel<List<SavedTopUp>>>
        get() = _topUpFavourites

    val fetchOneLinkPostPaidBill: LiveData<ApiResultUIModel<OneLinkBill>>
        get() = _fetchOneLinkPostPaidBill

    val fetchPostPaidBill: LiveData<ApiResultUIModel<PostPaidBillResponse>>
        get() = _fetchPostPaidBill

    /** Fetches the wallet's payment status again: onWallet gets the wallet, onError the failure. */
    fun fetchWallet(onWallet: (Wallet) -> Unit, onError: (ErrorModel) -> Unit) {
        // The status call runs on Dispatchers.IO. After withContext returns, the callbacks run in
        // viewModelScope, which is bound to the main thread, so they may touch views.
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                createTopUpPaymentRequestID.paymentRequestApiRepository.getPaymentStatus()
            }
            val wallet = result.data
            // A successful response with no wallet still goes to onError, carrying whatever
            // message and code the result holds.
            if (result.success && wallet != null) onWallet(wallet) else onError(ErrorModel(result.errorMessage, result.errorCode))
        }
    }

    fun getProvidersList_2() {
        // If the provider list is already loading, this call does nothing, and observers get the
        // in-flight result.
        if (providersListJob?.isActive != true)
            providersListJob = launchProviderList()
    }

    fun deleteFavourite(id: String): LiveData<Result<String>> {
        // Unlike the other actions, this one has no Job guard and no shared field: it returns the
        // LiveData produced by runAsync, so each caller observes its own delete.
        return runAsync {
            var result = deleteFavouritesUseCase.topUpRepository.deleteTopUpFavorite(
                DeleteFavorite(
                    index = id))
            // A success that carries no data is treated as a failure, so the String cast below
            // only ever sees the data of a successful result.
            if (!result.success || result.data == null) {
                result = result.failure()
            }

            if (result.success) result.data as String
            else throw result.toThrowable()
        }
    }


    fun addFavourite(saveTopUpRequest: SaveTopUpRequest) {
        if (addFavouriteJob?.isActive != true)
            addFavouriteJob = launchAddFavourite(saveTopUpRequest)
    }

    fun getTopUpBundles(favouriteItem: SavedTopUp? = null) {
        if (topUpBundleJob?.isActive != true)
            // With no favourite, all three fields are null, so bundles are requested without any
            // provider, package or number filter.
            topUpBundleJob = launchTopUpBundles(
                TopUpBundle(
                    topupPackage = favouriteItem?.topupPackage,
                    topupProvider = favouriteItem?.topupProvider,
                    mobileNumber = favouriteItem?.mobileNumber
                ))
    }

    fun setPaymentRequest(topUpPaymentRequest: TopUpPaymentRequest?) {
        this._topUpPaymentRequest = topUpPaymentRequest
    }

    fun getPaymentRequest(reset: Boolean = false): TopUpPaymentRequest {
        // With reset set to true, any existing draft is discarded and replaced by an empty
        // TopUpPaymentRequest. Otherwise a draft is created only if none exists, so repeated calls
        // return the same object.
        if (reset) {
            _topUpPaymentRequest = null;
            _topUpPaymentRequest = TopUpPaymentRequest();
        } else {
            if (_topUpPaymentRequest == null) {
                _topUpPaymentRequest = TopUpPaymentRequest();
            }
        }
        // The cast always succeeds, because both branches leave the draft non-null.
        return _topUpPaymentRequest as TopUpPaymentRequest
    }

    fun createPaymentRequest(topUpPaymentRequest: TopUpPaymentRequest? = null,
                             billPaymentConfirmRequest: BillPaymentConfirmRequest) {
        // Only one create-and-confirm sequence runs at a time. A second call during it is ignored,
        // including its arguments.
        if (paymentRequestJob?.isActive != true)
            paymentRequestJob = launchCreatePaymentRequest(topUpPaymentRequest,
                billPaymentConfirmRequest)
    }

    fun getFavourites(searchedText: String? = null) {
        // Search text passed while a fetch is active is ignored, so a quick second keystroke may
        // leave the results filtered by the earlier text.
        if (topUpFavouritesJob?.isActive != true) {
            topUpFavouritesJob = launchTopUpFavourites(searchedText)
        }
    }

    /**
     * Each call builds a new factory on the shared five-thread fetch pool, then replaces liveData.
     * Observers of a LiveData from an earlier call keep that earlier list.
     */
    fun getFavourite(): LiveData<PagedList<FavouriteItem>> {
        val factory = TopUpDataSourceFactory(getTopUpFavouritesUseCase)

        // Every page holds a single item, with one item prefetched ahead. Placeholders are
        // enabled, so the list may report null slots for items not loaded yet.
        val pagedListConfig = PagedList.Config.Builder()
            .setInitialLoadSizeHint(1)
            .setPageSize(1)
            .setEnablePlaceholders(true)
            .setPrefetchDistance(1)
            .build()

        // Loads run on the shared five-thread pool instead of the paging library's default
        // executor.
        liveData = LivePagedListBuilder<Int, FavouriteItem>(factory, pagedListConfig)
            .setFetchExecutor(favouriteFetchExecutor)
            .build()

        return liveData
    }

    override fun onCleared() {
        super.onCleared()
        // shutdown lets running loads finish but rejects new tasks, so paged lists built earlier
        // cannot load more pages once the ViewModel is cleared.
        favouriteFetchExecutor.shutdown()
    }

    fun payFromWalletWithOneLink(topUpOneLinkRequest: TopUpOneLinkRequest) {
        // An active wallet payment blocks a second one, which guards against double submission
        // from repeated taps.
        if (topUpOneLinkJob?.isActive != true)
            topUpOneLinkJob = launchTopUpOneLink(topUpOneLinkRequest)
    }

    fun payFromCoreAccountWithOnLink(topUpOneLinkRequest: TopUpOneLinkRequest) {
        if (topUpOneLinkCoreAccountJob?.isActive != true)
            // The same guard is kept separately for core-account payments, so a wallet payment and
            // a core-account payment can run at once.
            topUpOneLinkCoreAccountJob = launchTopUpOneLinkCoreAccount(topUpOneLinkRequest)
    }

    fun oneLinkTransferOTP(topUpOneLinkRequest: TopUpOneLinkRequest) {
        if (topUpOneLinkTransferOTPJob?.isActive != true)
            // Resending the OTP while a previous OTP call is active has no effect.
            topUpOneLinkTransferOTPJob = launchTopUpOneLinkTransferOTP(topUpOneLinkRequest)
    }

    fun fetchOneLinkPostPaidBill(billerId: String, mobileNumber: String) {
        if (fetchOneLinkPostPaidBillJob?.isActive != true)
            // A second lookup while one is in flight is dropped, even for a different biller or
            // number.
            fetchOneLinkPostPaidBillJob = launchFetchOneLinkPostPaidBill(billerId, mobileNumber)
    }

    fun fetchPostPaidBill(mobileNumber: String, topUpProvider: String) {
        if (fetchPostPaidBillJob?.isActive != true)
            // topUpPackage is left at its default of null, so the request never carries a package
            // from here.
            fetchPostPaidBillJob = launchFetchPostPaidBill(
                mobileNumber = mobileNumber, topUpProvider = topUpProvider
            )
    }
}
