/*
 * Runs the account and wallet operations of the payments screens as coroutines and publishes each
 * outcome on its own LiveData: removing and adding linked bank accounts, listing payment sources,
 * and loading money into or unloading it from the wallet. Each public method has its own Job
 * field, and a new runAsync2 block starts only when the previous job for that operation is no
 * longer active. Inside each block a failed repository Result is thrown via toThrowable, so the
 * block either returns the data or throws. Operations that use the MPIN first fetch encryption
 * keys, write a pin block derived from the MPIN into the request, and reset the stored MPIN data
 * after a successful call.
 */
package com.nortenix.app.payment.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.nortenix.app.R
import com.nortenix.app.common.AppData
import com.nortenix.app.common.user.BankAccount
import com.nortenix.app.kotlin.bank.model.BankFilteringModel
import com.nortenix.app.kotlin.bills.viewmodel.PaymentSourceSealed
import com.nortenix.app.kotlin.common.utilities.Helper
import com.nortenix.app.payment.domain.GetAllPaymentSourcesUseCase
import com.nortenix.app.payment.domain.LoadWalletConfirmUseCase
import com.nortenix.app.payment.domain.LoadWalletTransferOTPUseCase
import com.nortenix.app.payment.domain.LoadWalletTransferUseCase
import com.nortenix.app.payment.domain.UnLoadWalletInfoUseCase
import com.nortenix.app.payment.domain.UnLoadWalletPaymentUseCase
import com.nortenix.app.payment.domain.add_bank.AddBankUseCase
import com.nortenix.app.payment.profile.models.AddBankResponseModel
import com.nortenix.app.payment.profile.models.SecurityParams
import com.nortenix.app.payment.repository.PaymentProfileApiRepository
import com.nortenix.app.payment.repository.PaymentRequestApiRepository
import com.nortenix.app.payment.repository.add_bank.AddBankRequest
import com.nortenix.app.payment.repository.load_wallet.LoadWalletConfirmRequest
import com.nortenix.app.payment.repository.load_wallet.LoadWalletTransferOTPRequest
import com.nortenix.app.payment.repository.load_wallet.LoadWalletTransferRequest
import com.nortenix.app.payment.repository.unload_wallet.UnLoadWalletInfoRequest
import com.nortenix.app.payment.repository.unload_wallet.UnLoadWalletPaymentRequest
import com.nortenix.app.utils.SharedPreferenceUtils
import com.nortenix.common.model.MPINHelper
import com.nortenix.common.model.Result
import com.nortenix.common.model.payment.PaymentRequestTransactionResponse
import com.nortenix.common.NorteNixApplication
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.nortenix.common.viewmodel.ApiResultUIModel
import kotlinx.coroutines.Job

/**
 * The two repositories are handed to BasePaymentsViewModel, and getLinkedAccounts reads
 * paymentProfileApiRepository from there. The other methods go through the repositories exposed by
 * their own use case.
 */
class AccountsViewModel(
    paymentRequestApiRepository: PaymentRequestApiRepository,
    paymentProfileApiRepository: PaymentProfileApiRepository,
    private val getAllPaymentSources: GetAllPaymentSourcesUseCase,
    private val callLoadWalletConfirm: LoadWalletConfirmUseCase,
    private val callLoadWalletTransfer: LoadWalletTransferUseCase,
    private val callLoadWalletTransferOTP: LoadWalletTransferOTPUseCase,
    private val callUnLoadWalletInfo: UnLoadWalletInfoUseCase,
    private val callUnLoadWalletPayment: UnLoadWalletPaymentUseCase,
    private val callAddBankAccount: AddBankUseCase
) : BasePaymentsViewModel(paymentRequestApiRepository, paymentProfileApiRepository) {

    /**
     * One job per operation. A call made while that operation's job is still active is dropped,
     * not queued, and operations with different jobs can run at the same time.
     */
    private var linkedAccountsJob: Job? = null
    private var paymentSourcesJob: Job? = null
    private var loadWalletConfirmJob: Job? = null
    private var loadWalletTransferJob: Job? = null
    private var loadWalletTransferOTPJob: Job? = null
    private var unloadWalletInfoJob: Job? = null
    private var unLoadWalletPaymentJob: Job? = null
    private var addBankJob: Job? = null
    private var removeCoreAccountJob: Job? = null

    private val _linkedAccountsState = MutableLiveData<ApiResultUIModel<List<BankAccount>>>()
    val linkedAccountsState: LiveData<ApiResultUIModel<List<BankAccount>>>
        get() = _linkedAccountsState

    /**
     * Unlike the other backing fields this one is internal rather than private, so code elsewhere
     * in the module can also post payment sources to it.
     */
    internal val _paymentSourcesAllState = MutableLiveData<ApiResultUIModel<List<PaymentSourceSealed>>>()
    val paymentSourcesAllState: LiveData<ApiResultUIModel<List<PaymentSourceSealed>>>
        get() = _paymentSourcesAllState

    private val _loadWalletConfirmState =
        MutableLiveData<ApiResultUIModel<PaymentRequestTransactionResponse>>()
    val loadWalletConfirmState: LiveData<ApiResultUIModel<PaymentRequestTransactionResponse>>
        get() = _loadWalletConfirmState

    private val _loadWalletTransferState = MutableLiveData<ApiResultUIModel<String>>()
    val loadWalletTransferState: LiveData<ApiResultUIModel<String>>
        get() = _loadWalletTransferState

    private val _loadWalletOTPState = MutableLiveData<ApiResultUIModel<PaymentRequestTransactionResponse>>()
    val loadWalletOTPState: LiveData<ApiResultUIModel<PaymentRequestTransactionResponse>>
        get() = _loadWalletOTPState

    private val _unloadWalletInfoState = MutableLiveData<ApiResultUIModel<PaymentRequestTransactionResponse>>()
    val unLoadWalletInfoState: LiveData<ApiResultUIModel<PaymentRequestTransactionResponse>>
        get() = _unloadWalletInfoState

    private val _unLoadWalletPaymentState = MutableLiveData<ApiResultUIModel<PaymentRequestTransactionResponse>>()
    val unLoadWalletPaymentState: LiveData<ApiResultUIModel<PaymentRequestTransactionResponse>>
        get() = _unLoadWalletPaymentState

    private val _addCoreAccountState = MutableLiveData<ApiResultUIModel<AddBankResponseModel>>()
    val addCoreAccountState: LiveData<ApiResultUIModel<AddBankResponseModel>>
        get() = _addCoreAccountState

    /**
     * Typed as Any? because removeCoreAccount returns the callable's data without a declared type.
     */
    private val _removeCoreAccountState = MutableLiveData<ApiResultUIModel<Any?>>()
    val removeCoreAccountState: LiveData<ApiResultUIModel<Any?>>
        get() = _removeCoreAccountState

    /** Removes the linked [account] with the MPIN's pin block (RemoveCoreAccountCallable). */
    fun removeCoreAccount(mpin: String, account: BankAccount, securityParams: SecurityParams) {
        // `isActive != true` holds when the job is null (first call) and when the previous job has
        // completed or been cancelled.
        if (removeCoreAccountJob?.isActive != true) {
            removeCoreAccountJob = runAsync2(_removeCoreAccountState) {
                // A null from call() is replaced by a failed Result, so that case is thrown below
                // like any other failure.
                val result = RemoveCoreAccountCallable(this, mpin, account, CommonSharedPrefUtils.getUserAccessToken(), securityParams).call()
                    ?: Result<Any?>(false)
                if (!result.success) {
                    throw result.toThrowable()
                }
                result.data
            }
        }
    }

    /**
     * mpin is optional. When it is null or blank, the MPIN token check and the pin block are
     * skipped and the request is sent as it is.
     */
    fun addBankAccount(request: AddBankRequest, mpin: String? = null) {
        if (addBankJob?.isActive != true) {
            addBankJob = runAsync2(_addCoreAccountState) {
                // A pending fraud check turns the request into an OTP verification
                if (request.fraudParams != null) {
                    // This changes the caller's request object, so a request that is reused keeps
                    // this subAction.
                    request.subAction = "verifyFraudOtp"
                }
                val encryptionKeys = callAddBankAccount.paymentRequestApiRepository.getEncryptionKeys(true)
                val result: Result<AddBankResponseModel?> = if (encryptionKeys.success) {
                    if (!mpin.isNullOrBlank()) {
                        // The MPIN is checked for a token first. The pin block is built and the
                        // bank is added only if that check succeeds.
                        val mpinToken = callAddBankAccount.paymentProfileApiRepository.getMPINToken(
                            CommonSharedPrefUtils.getUserAccessToken(), mpin, encryptionKeys.data!!
                        )
                        if (mpinToken.success) {
                            request.pinBlock = MPINHelper.encryptPinBlock(mpin, encryptionKeys.data!!)
                            callAddBankAccount.paymentProfileApiRepository.addBankAccount(request).also {
                                if (it.success) {
                                    SharedPreferenceUtils.resetToNormalMPINData()
                                }
                            }
                        } else {
                            // Carries the token failure over as this block's
                            // Result<AddBankResponseModel?>, so it is thrown below.
                            mpinToken.failure()
                        }
                    } else {
                        callAddBankAccount.paymentProfileApiRepository.addBankAccount(request).also {
                            if (it.success) {
                                SharedPreferenceUtils.resetToNormalMPINData()
                            }
                        }
                    }
                } else {
                    // Without encryption keys neither branch runs and nothing is sent to
                    // addBankAccount.
                    encryptionKeys.failure()
                }
                if (!result.success) {
                    throw result.toThrowable()
                }
                result.data
            }
        }
    }

    /**
     * Builds the payment source list. The wallet always comes first, followed by the user's linked
     * bank accounts, narrowed against the bank catalogue stored in shared preferences.
     */
    fun getAllPaymentSourcesNoToken() {
        if (paymentSourcesJob?.isActive != true) {
            paymentSourcesJob = runAsync2(_paymentSourcesAllState) {
                // A freshly constructed filter, so which `when` branch applies below depends only
                // on the default values of its flags.
                val bankFilter = BankFilteringModel()
                // The bank catalogue is read from the JSON stored under "app_data". With nothing
                // stored, banksList is null, and every filtered branch below then yields null and
                // leaves the account out.
                val banksList = (CommonSharedPrefUtils.getInstance("app_data").getString("app_data", null)?.let {
                    Gson().fromJson(it, AppData::class.java)
                })?.banks?.filterNotNull()
                val paymentStatus = getAllPaymentSources.paymentRequestApiRepository.getPaymentStatus()
                val result: Result<List<PaymentSourceSealed>> = if (paymentStatus.success) {
                    // An inactive account does not fetch linked accounts. It fails with the
                    // localized account-locked message and code 0.
                    if (paymentStatus.data?.isAccountActive == true) {
                        val linkedAccounts = getAllPaymentSources.paymentProfileApiRepository.getLinkedAccountsNoToken()
                        if (linkedAccounts.success) {
                            val accounts = mutableListOf<PaymentSourceSealed>().apply {
                                // The wallet entry is built from the payment status data and is
                                // added even when the linked-account list is null or empty.
                                add(PaymentSourceSealed.SourceWallet(paymentStatus.data!!))
                                linkedAccounts.data?.let { bankAccounts ->
                                    addAll(bankAccounts.filterNotNull().mapNotNull { bankAccount ->
                                        when {
                                            // The first true flag wins. load and linkAccount both
                                            // require accountLinkingEnabled on the matching bank
                                            // id, and unload requires unloadWalletEnabled. For
                                            // example, with load true, an account whose bank id
                                            // matches a catalogue entry with accountLinkingEnabled
                                            // == true is kept as a SourceBankAccount.
                                            bankFilter.load -> {
                                                val bankData = banksList?.first { bankInternal ->
                                                    bankInternal?.accountLinkingEnabled == true && bankInternal.id == bankAccount.bank
                                                }
                                                if (bankData != null) PaymentSourceSealed.SourceBankAccount(bankAccount)
                                                else null
                                            }
                                            bankFilter.unload -> {
                                                val bankData = banksList?.first { bankInternal ->
                                                    bankInternal?.unloadWalletEnabled == true && bankInternal.id == bankAccount.bank
                                                }
                                                if (bankData != null) PaymentSourceSealed.SourceBankAccount(bankAccount)
                                                else null
                                            }
                                            bankFilter.linkAccount -> {
                                                val bankData = banksList?.first { bankInternal ->
                                                    bankInternal?.accountLinkingEnabled == true && bankInternal.id == bankAccount.bank
                                                }
                                                if (bankData != null) PaymentSourceSealed.SourceBankAccount(bankAccount)
                                                else null
                                            }
                                            else -> PaymentSourceSealed.SourceBankAccount(bankAccount)
                                        }
                                    })
                                }
                            }
                            // Success with a null message. The list always holds at least the
                            // wallet entry.
                            Result(true, accounts, null)
                        } else {
                            linkedAccounts.failure()
                        }
                    } else {
                        // The message comes from the application instance, not from the server
                        // response.
                        val message = NorteNixApplication.instance.getString(R.string.account_locked_description)
                        Result(false, null, message, 0)
                    }
                } else {
                    paymentStatus.failure()
                }
                if (!result.success) {
                    throw result.toThrowable()
                }
                result.data
            }
        }
    }

    /**
     * Fetches linked accounts without the payment status or catalogue checks used in
     * getAllPaymentSourcesNoToken. Null entries are removed before the list is published.
     */
    fun getLinkedAccounts() {
        if (linkedAccountsJob?.isActive != true) {
            linkedAccountsJob = runAsync2(_linkedAccountsState) {
                val result = paymentProfileApiRepository.getLinkedAccountsNoToken()
                if (!result.success) {
                    throw result.toThrowable()
                }
                // A null data list on success is published as null, not as an empty list.
                result.data?.filterNotNull()
            }
        }
    }

    /**
     * Order of steps: mark a fraud OTP if needed, resolve the province, fetch encryption keys, add
     * the pin block, send the transfer, then reset the MPIN data if the transfer succeeded.
     */
    fun loadWalletTransfer(request: LoadWalletTransferRequest, mpin: String) {
        if (loadWalletTransferJob?.isActive != true) {
            loadWalletTransferJob = runAsync2(_loadWalletTransferState) {
                // A pending fraud check turns the request into an OTP verification
                if (request.fraudParams != null) {
                    request.subAction = "verifyFraudOtp"
                }
                // Province is resolved from the request's GPS position, defaulting to 0,0
                val latitude = (request.securityParams?.gpslatitude ?: "0").toDouble()
                val longitude = (request.securityParams?.gpslongitude ?: "0").toDouble()
                request.province = Helper.getProvince(callLoadWalletTransfer.context, latitude, longitude)
                val encryptionKeys = callLoadWalletTransfer.paymentRequestApiRepository.getEncryptionKeys(true)
                // Unlike addBankAccount, this also requires non-null key data before building the
                // pin block.
                val result: Result<String?> = if (encryptionKeys.success && encryptionKeys.data != null) {
                    request.pinBlock = MPINHelper.encryptPinBlock(mpin, encryptionKeys.data!!)
                    callLoadWalletTransfer.paymentProfileApiRepository.loadMoneyTransfer(request).also {
                        if (it.success) {
                            SharedPreferenceUtils.resetToNormalMPINData()
                        }
                    }
                } else {
                    // Key failure means the transfer is never sent.
                    encryptionKeys.failure()
                }
                if (!result.success) {
                    throw result.toThrowable()
                }
                result.data
            }
        }
    }

    /**
     * Passes the request straight to the repository, with no MPIN, encryption keys or MPIN reset.
     */
    fun loadWalletConfirm(request: LoadWalletConfirmRequest) {
        if (loadWalletConfirmJob?.isActive != true) {
            loadWalletConfirmJob = runAsync2(_loadWalletConfirmState) {
                val result = callLoadWalletConfirm.paymentProfileApiRepository.loadWalletConfirmation(request)
                if (!result.success) {
                    throw result.toThrowable()
                }
                result.data
            }
        }
    }

    /**
     * mpin is optional here. Encryption keys are fetched only when an MPIN is given, and the OTP
     * request is sent without a pin block otherwise.
     */
    fun loadWalletTransferOTP(request: LoadWalletTransferOTPRequest, mpin: String?) {
        if (loadWalletTransferOTPJob?.isActive != true) {
            loadWalletTransferOTPJob = runAsync2(_loadWalletOTPState) {
                // A pending fraud check turns the request into an OTP verification
                if (request.fraudParams != null) {
                    request.subAction = "verifyFraudOtp"
                }
                val result: Result<PaymentRequestTransactionResponse?> = if (!mpin.isNullOrBlank()) {
                    val encryptionKeys = callLoadWalletTransferOTP.paymentRequestApiRepository.getEncryptionKeys(true)
                    if (encryptionKeys.success && encryptionKeys.data != null) {
                        request.pinBlock = MPINHelper.encryptPinBlock(mpin, encryptionKeys.data!!)
                        callLoadWalletTransferOTP.paymentProfileApiRepository.loadMoneyTransferOtp(request).also {
                            if (it.success) {
                                // Stored MPIN data is reset after a successful OTP call in both
                                // branches, whether or not an MPIN was supplied.
                                SharedPreferenceUtils.resetToNormalMPINData()
                            }
                        }
                    } else {
                        encryptionKeys.failure()
                    }
                } else {
                    callLoadWalletTransferOTP.paymentProfileApiRepository.loadMoneyTransferOtp(request).also {
                        if (it.success) {
                            SharedPreferenceUtils.resetToNormalMPINData()
                        }
                    }
                }
                if (!result.success) {
                    throw result.toThrowable()
                }
                result.data
            }
        }
    }

    /**
     * Passes the request straight to the repository, like loadWalletConfirm, with no encryption or
     * MPIN handling.
     */
    fun unLoadWalletInfo(request: UnLoadWalletInfoRequest) {
        if (unloadWalletInfoJob?.isActive != true) {
            unloadWalletInfoJob = runAsync2(_unloadWalletInfoState) {
                val result = callUnLoadWalletInfo.paymentProfileApiRepository.unloadWalletInfo(request)
                if (!result.success) {
                    throw result.toThrowable()
                }
                result.data
            }
        }
    }

    /**
     * Follows the same steps as loadWalletTransfer (province, keys, pin block, call, MPIN reset)
     * but has no fraud OTP step, so subAction is never set here.
     */
    fun unLoadWalletPayment(request: UnLoadWalletPaymentRequest, mpin: String) {
        if (unLoadWalletPaymentJob?.isActive != true) {
            unLoadWalletPaymentJob = runAsync2(_unLoadWalletPaymentState) {
                // Province is resolved from the request's GPS position, defaulting to 0,0
                val latitude = (request.securityParams?.gpslatitude ?: "0").toDouble()
                val longitude = (request.securityParams?.gpslongitude ?: "0").toDouble()
                // The province is written into the request before the keys are fetched, so it is
                // set even if the key fetch then fails.
                request.province = Helper.getProvince(callUnLoadWalletPayment.context, latitude, longitude)
                val encryptionKeys = callUnLoadWalletPayment.paymentRequestApiRepository.getEncryptionKeys(true)
                val result: Result<PaymentRequestTransactionResponse?> =
                    if (encryptionKeys.success && encryptionKeys.data != null) {
                        request.pinBlock = MPINHelper.encryptPinBlock(mpin, encryptionKeys.data!!)
                        callUnLoadWalletPayment.paymentProfileApiRepository.unloadWalletPayment(request).also {
                            if (it.success) {
                                // The MPIN data is reset only when the unload payment itself
                                // succeeds. Failures are thrown just below without touching it.
                                SharedPreferenceUtils.resetToNormalMPINData()
                            }
                        }
                    } else {
                        encryptionKeys.failure()
                    }
                if (!result.success) {
                    throw result.toThrowable()
                }
                result.data
            }
        }
    }
}
